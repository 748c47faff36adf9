/*
 * One-method interface that takes a TripsHistoryActivity whose @Inject fields are to be filled.
 */
package vn.vallatec.taxi.driver.ui.history;

public interface TripsHistoryActivity_GeneratedInjector {
  void injectTripsHistoryActivity(TripsHistoryActivity tripsHistoryActivity);
}
