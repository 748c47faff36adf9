/*
 * Declares the view and presenter pair for the sign-up OTP step. The presenter requests or
 * verifies a code for a phone and province id, and hands each server reply to the matching view
 * callback.
 */
package vn.vallatec.taxi.driver.ui.user.signup.checkotp;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

@SuppressWarnings("ALL")
public class SignUpCheckOTPContract {
    public interface View extends MVPView {
        void showGenerateOTPData(DataParser<?> parser);

        void showCheckOTPData(DataParser<?> parser);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void generateOTP(String phone, String provinceId);

        void checkOTP(String phone, String otp, String provinceId);
    }
}
