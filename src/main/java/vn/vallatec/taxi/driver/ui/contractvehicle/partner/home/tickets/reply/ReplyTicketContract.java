/*
 * Pairs the reply-ticket view, which receives either a parsed server response or a message, with
 * the presenter that sends an approve or reject reply.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets.reply;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ReplyTicketContract {

  public interface View extends MVPView {
    void showData(DataParser _parser, String _msg);
  }

  public interface Presenter<V extends View> extends MVPPresenter<V> {

    void reply(String id, String note, boolean isApprove);
  }
}
