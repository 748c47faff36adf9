/*
 * One-method interface that takes an EContractForTripActivity whose @Inject fields are to be
 * filled.
 */
package vn.vallatec.taxi.driver.ui.econtract.contract;

public interface EContractForTripActivity_GeneratedInjector {
  void injectEContractForTripActivity(EContractForTripActivity eContractForTripActivity);
}
