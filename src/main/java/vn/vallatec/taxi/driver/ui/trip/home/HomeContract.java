/*
 * Defines the home screen contract between the view and its presenter. The view receives event
 * callbacks for trips, the heat map, GPS and fake GPS detection, fare updates, taxi and media
 * playback, along with results of the presenter's requests. The presenter exposes session,
 * version, bluetooth, pickup, network-status and operator actions, and reports back through those
 * view methods rather than by return values.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.CheckActiveModel;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.OperatorModel;
import vn.vallatec.taxi.driver.data.models.RefreshTokenModel;
import vn.vallatec.taxi.driver.data.models.StatsDashboardModel;
import vn.vallatec.taxi.driver.data.models.events.FakeGPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.HeatMapEvent;
import vn.vallatec.taxi.driver.data.models.events.MediaPlayEvent;
import vn.vallatec.taxi.driver.data.models.events.TaxiEvent;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.data.models.trip.TripHomeEvent;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class HomeContract {

    public interface View extends MVPView {
        void showProgress();

        void hideProgress();

        void openInitActivity();

        void initMediaView();

        void onTripHomeEvent(TripHomeEvent tripHomeEvent);

        void onHeatMapEvent(HeatMapEvent heatMapEvent);

        void onGPSDetectEvent(GPSDetectEvent gpsDetectEvent);

        void onFakeGPSDetectEvent(FakeGPSDetectEvent event);

        void onUpdateFareEvent(UpdateFareEvent event);

        void onTaxiEvent(TaxiEvent event);

        void onMediaPlayEvent(MediaPlayEvent event);

        void showDataRefreshToken(RefreshTokenModel tokenModel);

        void showDataCheckActive(CheckActiveModel tokenModel);

        /**
         * Receives dashboard statistics as a StatsDashboardModel.
         */
        void showDataStats(StatsDashboardModel statsDashboardModel);

        void showDataPickup();

        void onShowCheckStatusNetwork(int type);

        /**
         * Takes the whole DataParser instead of its list, leaving checks such as isNotError to the
         * view.
         */
        void onShowDataOperator(DataParser<ArrayList<OperatorModel>> dataParse);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void logout();

        void refreshToken();

        void checkActive();

        void checkVersion();

        /**
         * isAuto travels with the device address and name.
         */
        void updateBluetooth(String mac, String name, boolean isAuto);

        void createPickup(double latitude, double longitude);

        void loadCheckStatusNetwork();

        /**
         * Coordinates are passed as separate latitude and longitude doubles.
         */
        void loadOperator(double lat, double lon);

        /**
         * Unlike the other presenter methods, which return nothing and answer through view
         * callbacks, this returns a value that the view reads directly.
         */
        boolean isRefreshSuccess();
    }
}
