/*
 * Declares the entry point that fills OperatorsAroundActivity's injected fields.
 */
package vn.vallatec.taxi.driver.ui.operator;

public interface OperatorsAroundActivity_GeneratedInjector {
  void injectOperatorsAroundActivity(OperatorsAroundActivity operatorsAroundActivity);
}
