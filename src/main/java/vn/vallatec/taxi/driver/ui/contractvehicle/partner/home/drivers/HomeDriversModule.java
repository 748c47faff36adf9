/*
 * Tells the injector to make a new, empty adapter on each request and to satisfy the presenter
 * contract with the injected HomeDriversPresenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.drivers;

import dagger.Module;
import dagger.Provides;

@Module()
public class HomeDriversModule {

    @Provides
    HomeDriversAdapter providerHomeDriversAdapter() {
        return new HomeDriversAdapter();
    }

    @Provides
    HomeDriversContract.Presenter<HomeDriversContract.View> providerHomeDriversPresenter(HomeDriversPresenter<HomeDriversContract.View> presenter) {
        // Returns the same instance it was given, only widening its type to the contract.
        return presenter;
    }

}
