package vn.vallatec.taxi.driver.data.models.trip;

import java.io.Serializable;

/**
 * Common base of the trip models; Serializable so a trip can travel in an Intent or Bundle.
 */
public class BaseTripModel implements Serializable {
}
