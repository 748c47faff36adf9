/*
 * Declares the hook that injects dependencies into a ShiftOffActivity.
 */
package vn.vallatec.taxi.driver.ui.shiftoff;

public interface ShiftOffActivity_GeneratedInjector {
  void injectShiftOffActivity(ShiftOffActivity activity);
}
