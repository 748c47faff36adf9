package vn.vallatec.taxi.driver.ui.trip.cheating;

import dagger.Module;
import dagger.Provides;

/** Binds the presenters and adapters of these screens: no module was checked in for them, so Dagger's pass builds it. */
@Module
public class TripCheatingModule {

    /**
     * Only re-types the graph's presenter as its contract, so views depend on the interface.
     */
    @Provides
    TripCheatingContract.Presenter<TripCheatingContract.View> providerTripCheatingPresenter(TripCheatingPresenter<TripCheatingContract.View> presenter) {
        return presenter;
    }
}
