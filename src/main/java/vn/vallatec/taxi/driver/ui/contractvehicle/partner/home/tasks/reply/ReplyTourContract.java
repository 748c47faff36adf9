/*
 * Defines the MVP pair for replying to a tour request: the presenter sends an approve or decline
 * reply with a note, and the view receives the parsed result or an error message.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.reply;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ReplyTourContract {
    public interface View extends MVPView {
        void showData(DataParser data, String msg, boolean isApprove);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void reply(String id, String requestBookingId, String note, boolean isApprove);
    }
}
