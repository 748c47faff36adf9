package vn.vallatec.taxi.driver.data.models;

/**
 * Server model whose fields no present caller reads.
 */
public class PopupMessage extends BaseModel {
}
