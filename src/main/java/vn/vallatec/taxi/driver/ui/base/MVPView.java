/*
 * Marker interface with no methods; presenters are typed by it.
 */
package vn.vallatec.taxi.driver.ui.base;

public interface MVPView {
}
