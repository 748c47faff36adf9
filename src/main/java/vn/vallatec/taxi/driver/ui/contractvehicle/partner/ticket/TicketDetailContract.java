/*
 * Defines the ticket detail screen's view and presenter as a pair. The presenter loads by ticket
 * id and load type and assigns a driver or vehicle by id; it reports back only through the View
 * callbacks, showData for loads and showDataAssign for assignments.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.ticket.SeatModel;
import vn.vallatec.taxi.driver.data.models.xhd.ticket.SeatsLevelModel;
import vn.vallatec.taxi.driver.data.models.xhd.ticket.TicketModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TicketDetailContract {
    public interface View extends MVPView {
        void showData(TicketModel _ticket, ArrayList<SeatModel> _seatList, ArrayList<ArrayList<SeatsLevelModel>> _list, String _msg, int _type);

        void showDataAssign(DataParser _data, String _msg);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        /**
         * The activity passes type 0 or 1 on first load and 2 after an assignment, with a message
         * to show after reloading.
         */
        void loadData(String _ticketId, String _msg, int _type);

        void assignDriver(String _ticketId, String _driverId);

        void assignVehicle(String _ticketId, String _taxiId);
    }
}
