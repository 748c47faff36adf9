/*
 * Hilt entry point in the activity component. Its one method lets the component fill the
 * activity's @Inject fields.
 */
package vn.vallatec.taxi.driver.ui.shiftoff.history;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ShiftOffHistoryActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ShiftOffHistoryActivity_GeneratedInjector {
  void injectShiftOffHistoryActivity(ShiftOffHistoryActivity shiftOffHistoryActivity);
}
