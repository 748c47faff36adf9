package vn.vallatec.taxi.driver.ui.trip.finish;

import dagger.Module;
import dagger.Provides;

/** Binds the presenters and adapters of these screens: no module was checked in for them, so Dagger's pass builds it. */
@Module
public class TaxiFinishModule {

    /**
     * Re-types the graph's presenter as the contract that the finish screen uses.
     */
    @Provides
    TaxiFinishContract.Presenter<TaxiFinishContract.View> providerTaxiFinishPresenter(TaxiFinishPresenter<TaxiFinishContract.View> presenter) {
        return presenter;
    }
}
