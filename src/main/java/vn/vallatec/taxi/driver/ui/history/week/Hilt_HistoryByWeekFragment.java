/*
 * Empty abstract BaseFragment subclass that declares no members of its own.
 */
package vn.vallatec.taxi.driver.ui.history.week;

import vn.vallatec.taxi.driver.ui.base.BaseFragment;

public abstract class Hilt_HistoryByWeekFragment extends BaseFragment {
}
