/*
 * Supplies a new adapter each time one is requested, and binds the presenter interface to the
 * injected TripTransferDetailPresenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.detail;

import dagger.Module;
import dagger.Provides;

@Module
public class TripTransferDetailModule {
    @Provides
    TripTransferDetailAdapter providerTripTransferDetailAdapter() {
        return new TripTransferDetailAdapter();
    }

    @Provides
    TripTransferDetailContract.Presenter<TripTransferDetailContract.View> providerTripTransferDetailPresenter
            (TripTransferDetailPresenter<TripTransferDetailContract.View> mPresenter) {
        return mPresenter;
    }

}
