package vn.vallatec.taxi.driver.ui.inbox;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.InboxModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class InboxContract {
    public interface View extends MVPView {
        /** A null list means the request failed; msg then holds the server message, if any. */
        void showData(ArrayList<InboxModel> data, String msg);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * Pages count from 1, as InboxActivity uses them. The result comes back through
         * View.showData.
         */
        void loadData(int page);
    }
}
