/*
 * Defines the two sides of the inbox popup. loadDetail answers through showDataDetail with either
 * a message, or a null model plus a possibly null error text. readInbox answers through
 * showDataRead with the server response, or with null when the request itself failed.
 */
package vn.vallatec.taxi.driver.ui.inbox.popup;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.InboxModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class InboxPopupContract {
    public interface View extends MVPView {
        void showDataDetail(InboxModel model, String message);

        void showDataRead(DataParser model);
    }

    /**
     * Generic in V so that a presenter can be typed to any view that satisfies this contract.
     */
    public interface Presenter<V extends InboxPopupContract.View> extends MVPPresenter<V> {
        void loadDetail(String id);

        void readInbox(String id);
    }
}
