/*
 * Dagger module that exposes AddEventPresenter as the AddEventContract.Presenter that
 * AddEventActivity injects. Dagger supplies the presenter argument.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar.add;

import dagger.Module;
import dagger.Provides;

@Module
public class AddEventModule {
    @Provides
    AddEventContract.Presenter<AddEventContract.View> providerAddEventPresenter(AddEventPresenter<AddEventContract.View> presenter){
        return presenter;
    }
}
