package vn.vallatec.taxi.driver.ui.contractvehicle.notification;

/**
 * Hilt entry point used to inject the notifications activity.
 */
public interface NotificationsActivity_GeneratedInjector {
  void injectNotificationsActivity(NotificationsActivity notificationsActivity);
}
