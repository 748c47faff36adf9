/*
 * Pairs the ticket list view with its presenter: the presenter loads a page for a tab type and
 * answers through showData with either a list or a message.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.xhd.ticket.TicketModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class HomeTicketsContract {
    public interface View extends MVPView {
        void showData(ArrayList<TicketModel> data, String mess);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(int page, int type);
    }
}
