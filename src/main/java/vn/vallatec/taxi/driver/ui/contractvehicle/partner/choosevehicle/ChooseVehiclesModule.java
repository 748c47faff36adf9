/*
 * Supplies a new ChooseVehiclesAdapter on each injection and binds the contract's presenter
 * interface to the concrete ChooseVehiclesPresenter built by its injected constructor.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosevehicle;

import dagger.Module;
import dagger.Provides;

@Module
public class ChooseVehiclesModule {
    @Provides
    ChooseVehiclesAdapter providerChooseVehiclesAdapter() {
        return new ChooseVehiclesAdapter();
    }

    @Provides
    ChooseVehiclesContract.Presenter<ChooseVehiclesContract.View> providerChooseVehiclesPresenter(ChooseVehiclesPresenter<ChooseVehiclesContract.View> presenter) {
        return presenter;
    }
}
