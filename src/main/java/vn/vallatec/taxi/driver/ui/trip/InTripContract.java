package vn.vallatec.taxi.driver.ui.trip;

import vn.vallatec.taxi.driver.data.models.TripDataDetail;
import vn.vallatec.taxi.driver.data.models.blackbox.BlackBoxParsing;
import vn.vallatec.taxi.driver.data.models.events.NotifyDisconnectTaxi;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

/**
 * Phần chung của các màn hình trong chuyến (Home, đang phục vụ, kết thúc).
 */
public class InTripContract {

    public interface View extends MVPView {
        void showDataTripDetail(TripDataDetail tripData);

        /** The trip load failed or brought no trip. */
        default void showErrorTripDetail() {
        }

        void onNotifyDisconnectTaxi(NotifyDisconnectTaxi event);

        void onBluetoothReadDataEvent(BlackBoxParsing data);

        void startTripToServer(boolean isAPI, long timeStart, BlackBoxParsing data);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * type: 0 từ Home (mở lại màn hình chuyến), 2 đang phục vụ, 3 kết thúc, 99 chuyến nối tiếp
         */
        void loadTrip(String requestId, int type);

        void deleteAllChat();
    }
}
