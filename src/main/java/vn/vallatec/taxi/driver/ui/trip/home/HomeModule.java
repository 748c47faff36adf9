/*
 * Binds the home screen's presenter interfaces to concrete presenters, so HomeActivity's injector
 * gets a HomePresenter and an InTripPresenter typed by their contract views.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import dagger.Provides;

import vn.vallatec.taxi.driver.ui.trip.InTripContract;
import vn.vallatec.taxi.driver.ui.trip.InTripPresenter;

@dagger.Module
public class HomeModule {
    /**
     * Returns the injected instance unchanged; the method only exposes it under the contract
     * interface type.
     */
    @Provides
    HomeContract.Presenter<HomeContract.View> providerHomePresenter(HomePresenter<HomeContract.View> presenter) {
        return presenter;
    }

    @Provides
    InTripContract.Presenter<InTripContract.View> providerInTripPresenter(InTripPresenter<InTripContract.View> presenter) {
        return presenter;
    }
}
