/*
 * Hilt entry point installed in the fragment component, exposing the method that fills
 * BuyTasksFragment's injected fields.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.buy;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BuyTasksFragment_GeneratedInjector {
  void injectBuyTasksFragment(BuyTasksFragment buyTasksFragment);
}
