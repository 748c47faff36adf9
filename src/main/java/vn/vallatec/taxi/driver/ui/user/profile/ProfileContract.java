/*
 * Declares the profile screen's two requests, loading the profile and changing the password, and
 * the three view callbacks through which ProfileActivity shows their results.
 */
package vn.vallatec.taxi.driver.ui.user.profile;

import vn.vallatec.taxi.driver.data.models.ProfileModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ProfileContract {
    public interface View extends MVPView {
        void showData(ProfileModel profile);

        void showError(String msg);

        void showUpdatePass(String msg);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadProfile();

        void updatePass(String oldPass, String newPass);
    }
}
