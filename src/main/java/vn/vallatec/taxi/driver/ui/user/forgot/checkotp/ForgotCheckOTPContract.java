/*
 * Pairs the OTP screen's view and presenter: the fragment calls generateOTP or checkOTP and
 * receives the results through showGenerateOTPData and showVerifyOTPData.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.checkotp;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ForgotCheckOTPContract {
    public interface View extends MVPView {
        /**
         * err true marks a failed request; an empty msg with err set makes the fragment offer a
         * retry dialog.
         */
        void showGenerateOTPData(String msg, boolean err);

        /**
         * dataParser may be null, which the fragment treats as a network error.
         */
        void showVerifyOTPData(DataParser<?> dataParser, boolean err);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void generateOTP(boolean isDriverRegister, String phone);

        void checkOTP(boolean isDriverRegister, String phone, String otp);
    }
}
