/*
 * Declares the presenter and view contracts for the location service: the presenter takes requests
 * for prices, inbox, chat history, readiness logs, missed requests and push messages, while the
 * view receives location events back.
 */
package vn.vallatec.taxi.driver.ui.services.location;

import vn.vallatec.taxi.driver.data.models.events.LocationServiceEvent;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class LocationServiceContract {

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void getPriceConfig(int hsXung);

        void loadUnReadInbox();

        void getChatMessagesHistory(long requestId);

        void sendLogReady(boolean ready);

        void sendMissingRequest(long requestID, int contract_code, int type);

        void sendFCMToClient(String topic, String message);
    }

    public interface View extends MVPView {

        void onLocationServiceEvent(LocationServiceEvent locationServiceEvent);

        void onCheckLocation();

    }
}
