/*
 * A Hilt entry point in the activity component whose only method injects the fields of
 * ShiftOffHistoryDetailActivity when the activity is created.
 */
package vn.vallatec.taxi.driver.ui.shiftoff.history.detail;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ShiftOffHistoryDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ShiftOffHistoryDetailActivity_GeneratedInjector {
  void injectShiftOffHistoryDetailActivity(ShiftOffHistoryDetailActivity shiftOffHistoryDetailActivity);
}
