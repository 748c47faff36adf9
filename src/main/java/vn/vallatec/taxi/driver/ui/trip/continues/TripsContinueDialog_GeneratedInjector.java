/*
 * Hilt entry point installed in the activity component, through which the component injects the
 * presenter and pager adapter fields of TripsContinueDialog.
 */
package vn.vallatec.taxi.driver.ui.trip.continues;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(
    topLevelClass = TripsContinueDialog.class
)
@InstallIn(ActivityComponent.class)
public interface TripsContinueDialog_GeneratedInjector {
  void injectTripsContinueDialog(TripsContinueDialog tripsContinueDialog);
}
