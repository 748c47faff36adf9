/*
 * Tells the injector how to build the notification screen's dependencies: a new
 * HomeNotificationAdapter for each request, and the contract's presenter type bound to an injected
 * HomeNotificationPresenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.notifications;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeNotificationModule {

    @Provides
    HomeNotificationAdapter providerHomeNotificationAdapter() {
        return new HomeNotificationAdapter();
    }

    @Provides
    HomeNotificationContract.Presenter<HomeNotificationContract.View> providerHomeNotificationPresenter(HomeNotificationPresenter<HomeNotificationContract.View> presenter) {
        return presenter;
    }
}
