/*
 * Declares the create-password request of registration and the single callback that receives the
 * server's answer.
 */
package vn.vallatec.taxi.driver.ui.user.signup.pass;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.registration.RegistrationInfoModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class SignUpPasswordContract {
    /** Receives null when the request failed. */
    public interface View extends MVPView {
        void showCreatePassData(DataParser<RegistrationInfoModel> parser);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * Takes the plain password; SignUpPasswordPresenter sends its md5 instead.
         */
        void createPass(String phone, String password, String provinceId, String invitationCode);
    }
}
