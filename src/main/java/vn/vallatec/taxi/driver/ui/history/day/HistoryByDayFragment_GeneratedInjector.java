/*
 * A Hilt entry point installed in the fragment component. Its one method lets that component fill
 * the presenter and adapter fields of HistoryByDayFragment.
 */
package vn.vallatec.taxi.driver.ui.history.day;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = HistoryByDayFragment.class
)
public interface HistoryByDayFragment_GeneratedInjector {
  void injectHistoryByDayFragment(HistoryByDayFragment historyByDayFragment);
}
