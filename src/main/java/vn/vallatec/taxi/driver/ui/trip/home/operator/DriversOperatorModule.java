/*
 * Tells the injector how to build the operator screen's adapter from DataManager. It also binds
 * the injected DriversOperatorPresenter to the contract's Presenter type, so the fragment depends
 * only on that interface.
 */
package vn.vallatec.taxi.driver.ui.trip.home.operator;

import dagger.Module;
import dagger.Provides;

import vn.vallatec.taxi.driver.data.DataManager;

@Module
public class DriversOperatorModule {
    @Provides
    DriversOperatorAdapter providerDriversOperatorAdapter(DataManager dataManager) {
        return new DriversOperatorAdapter(dataManager);
    }

    @Provides
    DriversOperatorContract.Presenter<DriversOperatorContract.View> providerDriversOperatorPresenter(
        DriversOperatorPresenter<DriversOperatorContract.View> driversOperatorPresenter) {
        return driversOperatorPresenter;
    }
}
