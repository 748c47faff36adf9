/*
 * Pairs the support presenter, which offers three content requests, with the view callbacks it
 * answers through. These are showData with a list of SupportModel rows, or showError with a
 * message.
 */
package vn.vallatec.taxi.driver.ui.support;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.SupportModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class SupportContract {
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadSupports();

        void about();

        void termOfUse();
    }

    public interface View extends MVPView {
        void showError(String _msg);

        void showData(ArrayList<SupportModel> _data);
    }
}
