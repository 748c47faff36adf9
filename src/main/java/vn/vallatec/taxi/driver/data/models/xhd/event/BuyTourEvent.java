package vn.vallatec.taxi.driver.data.models.xhd.event;

/**
 * Posted when a tour was bought so the buy task lists reload from page 1; carries no data.
 */
public class BuyTourEvent {
}
