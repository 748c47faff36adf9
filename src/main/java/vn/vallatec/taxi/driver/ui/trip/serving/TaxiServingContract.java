/*
 * Pairs the trip-serving screen with its presenter. The presenter takes requests to report meter
 * money, change the drop-off address, load an invoice, record the box start time and end the trip.
 * The view receives each result, and it also receives the meter, trip and GPS events the presenter
 * relays from the event bus.
 */
package vn.vallatec.taxi.driver.ui.trip.serving;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.InvoiceModel;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.SmartTaxiMetEvent;
import vn.vallatec.taxi.driver.data.models.trip.TripServingEvent;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TaxiServingContract {
    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * Of the two trailing ints, the presenter tests the first against 9 and the second against
         * 1.
         */
        void callUpdateMoneyEstimate(String requestId , double money , String tripIdSmartBox , String note , String lat , String lng ,
                                     String subtractDistance , String PPKm , String PPMoney , String PPMinute , String PPMoneyMinute ,
                                     int  typeApp , int smartboxId);

        void callUpdateAddressEnd(String requestId , double currentLat , double currentLng , String currentPlace);
        void loadInvoice(String requestId);
        void updateStartTimeBoxV2(String requestId , String strTime , String tripId , String boxID);

        void sendEndTrip(String phone, double finalLat, double finalLng, int paymentType, double price);
    }

    public interface View extends MVPView {
        void onSmartTaxiMetEvent(SmartTaxiMetEvent event);

        void onTripServingEvent(TripServingEvent event);

        void onShowDataUpdateStartTimeBoxV2(DataParser<?> data , String strStartTime);
        /**
         * Gets an invoice with a null error, or a null invoice with the server message, or nulls
         * for both when the request throws.
         */
        void showDataInvoice(InvoiceModel data, String error);
        void showDataUpdateAddressEnd(DataParser<?> data , String address , double lat , double lng);

        void showDataUpdateMoneyEstimate(DataParser<?> data);

        void onGPSDetectEvent(GPSDetectEvent event);

        /**
         * The result is null when either end-trip request fails.
         */
        void showDataEndTrip(DataParser data);
    }
}
