/*
 * Dagger module that lets code asking for the home or start-trip contract presenter receive the
 * concrete HomePresenter or StartTripPresenter, each typed to its contract's View.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking;

import dagger.Provides;

import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.home.HomeContract;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.home.HomePresenter;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.startbooking.StartTripContract;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.startbooking.StartTripPresenter;

@dagger.Module
public class CurrentBookingModule {
    /**
     * Returns the injected presenter unchanged; only its declared type changes, so Dagger can
     * satisfy requests for the interface.
     */
    @Provides
    HomeContract.Presenter<HomeContract.View> providerHomePresenter(HomePresenter<HomeContract.View> presenter) {
        return presenter;
    }

    @Provides
    StartTripContract.Presenter<StartTripContract.View> providerStartTripPresenter(StartTripPresenter<StartTripContract.View> presenter) {
        return presenter;
    }
}
