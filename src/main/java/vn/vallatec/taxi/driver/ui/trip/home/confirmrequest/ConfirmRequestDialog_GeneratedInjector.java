/*
 * Declares the component hook that injects a ConfirmRequestDialog's fields.
 */
package vn.vallatec.taxi.driver.ui.trip.home.confirmrequest;

public interface ConfirmRequestDialog_GeneratedInjector {
  void injectConfirmRequestDialog(ConfirmRequestDialog confirmRequestDialog);
}
