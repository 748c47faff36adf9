/*
 * Declares the Hilt injection entry point that fills an EnterMoneyDialog's fields.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

public interface EnterMoneyDialog_GeneratedInjector {
  void injectEnterMoneyDialog(EnterMoneyDialog enterMoneyDialog);
}
