/*
 * Declares the component hook that injects a DriversOperatorFragment's fields.
 */
package vn.vallatec.taxi.driver.ui.trip.home.operator;

public interface DriversOperatorFragment_GeneratedInjector {
  void injectDriversOperatorFragment(DriversOperatorFragment driversOperatorFragment);
}
