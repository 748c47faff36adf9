/*
 * Defines both sides of the shift-off screen: the view the presenter reports to, and the actions
 * the presenter offers. The create, update and end print-report calls all answer through
 * showDataPrint. SOS checks and SOS creation answer through showDataSOS, and SOS read updates
 * answer through showDataSOSUpdate. Each answer carries an int status that tells which call
 * produced it.
 */
package vn.vallatec.taxi.driver.ui.shiftoff;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.ShiftOffPrintModel;
import vn.vallatec.taxi.driver.data.models.ShiftOffSOSModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ShiftOffContract {
    public interface View extends MVPView {
        void showProgress();

        void hideProgress();

        void openInitActivity();

        /**
         * msg carries the server's error message and is null on success or on a thrown failure;
         * json echoes the report data sent by the update and end calls and is null for create.
         */
        void showDataPrint(DataParser<ArrayList<ShiftOffPrintModel>> data, String msg, int status, boolean fromOpenSOS, String json);
        void showDataSOS(DataParser<ArrayList<ShiftOffSOSModel>> data, String msg, int status, boolean enableInterval);
        void showDataSOSUpdate(DataParser<ArrayList<ShiftOffSOSModel>> data, String msg, int status);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void logout();

        void createPrintShiftOff(boolean _fromSOS);
        void updatePrintShiftOff(String data, String statusId, String shiftId, String printId, String distance_start,
                                 String distance_end, String money_begin, String money_end, String total_distance,
                                 String total_request, String total_request_mcc, String total_request_mktpoint,
                                 String total_money_estimate, String total_money_bonus, String total_money_surcharge,
                                 String total_money_promotion, String total_money_voucher, String total_money,
                                 String total_box_disconnect, String total_box_no_gps, String transport_unit_name, String taxi_code
        );
        void endPrintShiftOff(String _data, String _printId, String _status, String _errorCode);
        void checkSOS(boolean _enableInterval);
        void createSOS();
        void updateReadSOS(int status);

        /**
         * type is a plain value that the presenter stores for its view.
         */
        int getType();
        void setType(int type);
    }
}
