package vn.vallatec.taxi.driver.data.models.xhd.event;

/**
 * Posted when a new notification arrives so the notification lists reload; carries no data.
 */
public class NotificationEvent {
}
