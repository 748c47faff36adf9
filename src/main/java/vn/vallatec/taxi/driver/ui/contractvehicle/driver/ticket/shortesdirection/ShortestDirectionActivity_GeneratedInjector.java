package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shortesdirection;

/**
 * Entry point through which the activity receives its injected fields.
 */
public interface ShortestDirectionActivity_GeneratedInjector {
  /**
   * Fills the given activity's injected fields in place.
   */
  void injectShortestDirectionActivity(ShortestDirectionActivity shortestDirectionActivity);
}
