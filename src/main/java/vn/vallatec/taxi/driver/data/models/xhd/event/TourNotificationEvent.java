/*
 * Empty class with no fields or methods, so an instance carries no data beyond its type.
 */
package vn.vallatec.taxi.driver.data.models.xhd.event;

public class TourNotificationEvent {
}
