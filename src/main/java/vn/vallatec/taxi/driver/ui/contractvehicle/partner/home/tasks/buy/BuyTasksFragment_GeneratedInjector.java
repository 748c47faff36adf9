/*
 * Entry point installed in Hilt's FragmentComponent, through which the component fills the adapter
 * and presenter fields of a BuyTasksFragment; OriginatingElement ties it to that class.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.buy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BuyTasksFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BuyTasksFragment_GeneratedInjector {
  void injectBuyTasksFragment(BuyTasksFragment buyTasksFragment);
}
