package vn.vallatec.taxi.driver.ui.history.detail;

import dagger.Module;
import dagger.Provides;

/** Binds the presenters and adapters of these screens: no module was checked in for them, so Dagger's pass builds it. */
@Module
public class TripDetailHistoryModule {

    /**
     * Only re-types the graph's presenter as its contract, so views depend on the interface.
     */
    @Provides
    TripDetailHistoryContract.Presenter<TripDetailHistoryContract.View> providerTripDetailHistoryPresenter(TripDetailHistoryPresenter<TripDetailHistoryContract.View> presenter) {
        return presenter;
    }
}
