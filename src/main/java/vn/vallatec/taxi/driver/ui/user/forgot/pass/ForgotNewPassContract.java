/*
 * Pairs the view and presenter for setting a new password. The presenter's updatePass sends the
 * request, and the view's showData receives the parsed reply together with an error flag.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.pass;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ForgotNewPassContract {
  public interface View extends MVPView {
    void showData(DataParser<?> data, boolean hasError);
  }

  public interface Presenter<V extends View> extends MVPPresenter<V> {
    void updatePass(boolean isDriverRegister, String phoneNumber, String otp, String password);
  }
}
