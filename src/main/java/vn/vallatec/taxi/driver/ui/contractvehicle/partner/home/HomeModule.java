/*
 * Binds the home presenter interface to the injected HomePresenter instance.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeModule {
    @Provides
    HomeContract.Presenter<HomeContract.View> providerHomePresenter(HomePresenter<HomeContract.View> presenter) {
        return presenter;
    }
}
