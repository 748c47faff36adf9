/*
 * Empty abstract class over BaseActivity; subclasses inherit only that base's behavior.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket;

import vn.vallatec.taxi.driver.ui.base.BaseActivity;

public abstract class Hilt_TicketDetailActivity extends BaseActivity {
}
