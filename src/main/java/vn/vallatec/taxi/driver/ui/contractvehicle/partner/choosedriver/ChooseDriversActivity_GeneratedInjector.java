/*
 * Hilt entry point through which the component injects the adapter and presenter fields of a
 * ChooseDriversActivity.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosedriver;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public interface ChooseDriversActivity_GeneratedInjector {
  void injectChooseDriversActivity(ChooseDriversActivity chooseDriversActivity);
}
