/*
 * Entry point installed in the fragment component, through which Hilt injects the fields of a
 * MyTasksFragment.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.mytask;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MyTasksFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MyTasksFragment_GeneratedInjector {
  /**
   * Fills the adapter and presenter fields of the given fragment.
   */
  void injectMyTasksFragment(MyTasksFragment fragment);
}
