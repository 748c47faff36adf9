/*
 * Tells the injector how to get the list adapter and which class backs the presenter interface.
 * Each request gets a new adapter, and the interface is bound to the injected
 * TripTransferListPresenter unchanged.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer;

import dagger.Module;
import dagger.Provides;

@Module
public class TripTransferListModule {
    @Provides
    TripTransferListAdapter providerTripTransferListAdapter() {
        return new TripTransferListAdapter();
    }

    @Provides
    TripTransferListContract.Presenter<TripTransferListContract.View> providerTripTransferListPresenter(TripTransferListPresenter<TripTransferListContract.View> presenter) {
        return presenter;
    }
}
