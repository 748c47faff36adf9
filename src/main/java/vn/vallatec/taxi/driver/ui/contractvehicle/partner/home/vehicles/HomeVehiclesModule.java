/*
 * Tells the injector to build a new empty adapter per request and to serve the presenter interface
 * with the concrete HomeVehiclesPresenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.vehicles;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeVehiclesModule {

    @Provides
    HomeVehiclesAdapter providerHomeVehiclesAdapter(){
        return new HomeVehiclesAdapter();
    }

    @Provides
    HomeVehiclesContract.Presenter<HomeVehiclesContract.View> providerHomeVehiclesPresenter(HomeVehiclesPresenter<HomeVehiclesContract.View> presenter){
        return presenter;
    }
}
