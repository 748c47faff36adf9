/*
 * Supplies the notifications screen's dependencies: a new adapter on every request, and the
 * injectable presenter exposed under the contract type the activity asks for.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.notification;

import dagger.Module;
import dagger.Provides;

@Module
public class NotificationsModule {
    @Provides
    NotificationsAdapter providerNotificationsAdapter() {
        return new NotificationsAdapter();
    }

    @Provides
    NotificationsContract.Presenter<NotificationsContract.View> providerNotificationsPresenter(NotificationsPresenter<NotificationsContract.View> presenter) {
        return presenter;
    }

}
