/*
 * Binds the presenter contract to LocationServicePresenter, so anything asking for the contract
 * type receives that concrete presenter unchanged.
 */
package vn.vallatec.taxi.driver.ui.services.location;

import dagger.Module;
import dagger.Provides;

@Module
public class LocationServiceModule {

    @Provides
    LocationServiceContract.Presenter<LocationServiceContract.View> providerLocationServicePresenter(
            LocationServicePresenter<LocationServiceContract.View> presenter) {
        return presenter;
    }

}
