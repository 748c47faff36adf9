/*
 * Defines the two sides of the message detail screen. The presenter's loadInboxDetail answers with
 * exactly one call: showData with the loaded message, or showError with the server's message,
 * which may be null.
 */
package vn.vallatec.taxi.driver.ui.inbox.detail;

import vn.vallatec.taxi.driver.data.models.InboxModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class InboxDetailContract {
    public interface View extends MVPView {
        void showError(String message);

        void showData(InboxModel inboxModel);
    }

    /**
     * Generic in V so that a presenter can be typed to any view that satisfies this contract.
     */
    public interface Presenter<V extends InboxDetailContract.View> extends MVPPresenter<V> {
        void loadInboxDetail(String id);
    }
}
