/*
 * Empty abstract BaseActivity subclass that declares no members of its own.
 */
package vn.vallatec.taxi.driver.ui.history.dayofweek;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_HistoryByDayOfWeekActivity extends BaseActivity {
}
