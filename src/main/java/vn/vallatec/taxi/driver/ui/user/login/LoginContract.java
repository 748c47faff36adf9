/*
 * Defines the login screen's view and presenter pair. The presenter runs phone checks and logins,
 * then reports back to the view with either an error message or an Intent to open.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import android.content.Intent;

import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class LoginContract {
    public interface View extends MVPView {
        void showError(String msg);

        void gotoIntent(Intent intent);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void checkPhone(String phone, String companyId);

        void login(boolean isRegister, String phone, String loginPass, String role);

        void loginByTaxiCode(String taxiCode);

    }
}
