/*
 * Declares the single image upload request and the callback that answers it.
 */
package vn.vallatec.taxi.driver.ui.user.signup.upload;

import java.io.File;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class SignUpUploadImageContract {
    /** Receives null when the request failed. */
    public interface View extends MVPView {
        void showUploadImageData(int type, DataParser<?> parser);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * The type given here comes back unchanged in showUploadImageData, so one view can tell
         * several uploads apart.
         */
        void uploadImage(File image, int type, String phone, int regId);
    }
}
