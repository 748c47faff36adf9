package vn.vallatec.taxi.driver.data.models;

import java.io.Serializable;

/**
 * Common base of the Gson models; Serializable so a model can travel in an Intent or Bundle.
 */
public class BaseModel implements Serializable {
}
