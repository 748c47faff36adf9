/*
 * Pairs the support detail screen's view and presenter. The presenter's supportDetail(url) answers
 * through the view's showData with a single SupportModel or through showError with a message that
 * may be null.
 */
package vn.vallatec.taxi.driver.ui.support.detail;

import vn.vallatec.taxi.driver.data.models.SupportModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class SupportDetailContract {
    public interface View extends MVPView {
        void showError(String _msg);
        void showData(SupportModel _data);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void supportDetail(String _url);
    }
}
