/*
 * Hilt entry point installed in the activity component; its single method injects the @Inject
 * fields of HistoryByDayOfWeekActivity.
 */
package vn.vallatec.taxi.driver.ui.history.dayofweek;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface HistoryByDayOfWeekActivity_GeneratedInjector {
  void injectHistoryByDayOfWeekActivity(HistoryByDayOfWeekActivity historyByDayOfWeekActivity);
}
