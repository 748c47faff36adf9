/*
 * Empty abstract subclass of AppCompatActivity, not BaseActivity, declaring no members.
 */
package vn.vallatec.taxi.driver.ui.inbox.popup;

import androidx.appcompat.app.AppCompatActivity;

public abstract class Hilt_InboxPopupActivity extends AppCompatActivity {
}
