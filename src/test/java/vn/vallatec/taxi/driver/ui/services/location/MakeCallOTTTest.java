/*
 * Runs the real LocationService against the stub server over its socket. The driver signs in, the
 * service connects, and ride 2001 is offered and accepted with a socket "accept" message. Once the
 * service's cached ride id is 2001, posting a MakeCallOTTEvent on the EventBus must make the
 * server record one push with the passenger's phone, the alert text and the request id. Teardown
 * undoes state that outlives the test: the service, the shared socket singleton, the static
 * requestList and the server.
 */
package vn.vallatec.taxi.driver.ui.services.location;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.Map;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.data.models.events.MakeCallOTTEvent;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.trip.home.ShadowFusedLocation;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

/** On a ride, the location service asks the server to push a call notice to the ride's passenger. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.android.gms.location", shadows = ShadowFusedLocation.class)
public class MakeCallOTTTest {
    private static final String PHONE = "0901000001";
    private StubServer server;
    private ServiceController<LocationService> service;

    @After
    public void tearDown() {
        // Each field is null-checked because the test may fail before it is assigned.
        if (service != null) service.destroy();
        // The socket manager is a singleton and requestList is static, so both are reset to keep
        // the next test from seeing this ride.
        SocketManager.getInstance().off();
        LocationService.requestList.clear();
        if (server != null) server.stop();
    }

    @Test
    public void notifiesPassengerOfCall() throws Exception {
        Application app = Host.prepare();
        server = Backend.start();
        Backend.signIn(PHONE);
        new PreferStoreImp(app).setSocketUrl(server.getSocketUrl()); // as Home's session refresh leaves it
        // Starts the service with flags 0 and start id 1, which makes it connect its socket.
        service = Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        // A ride can only be offered once the server sees this phone online on the socket.
        Backend.await(() -> server.isOnline(PHONE));
        // ride 2001 is offered to the driver, who accepts it as Home does (socket "accept"); the server's accept sets the app's ride
        assertEquals(1, server.offerRide(2001, PHONE));
        JSONObject accept = new JSONObject().put("messageid", 2001);
        // Fills the accept payload with the fields taken from the service's cache data model, as
        // the app does for its socket messages.
        VindotcomUtils.buildSocketParams(accept, service.get().mPresenter.getCacheDataModel());
        SocketManager.getInstance().getSocket().emit("accept", accept);
        // The event below needs a current ride to target, so the test waits until the accept has
        // set request id 2001 in the cache.
        Backend.await(() -> service.get().mPresenter.getCacheDataModel().getRequestId() == 2001);

        EventBus.getDefault().post(new MakeCallOTTEvent("Tài xế đang gọi cho bạn"));
        // The server appends pushes from its own threads, so the list is read under its lock; null
        // until the first push keeps await polling.
        Map<String, Object> push = Backend.await(() -> {
            synchronized (server.calls.pushes) {
                return server.calls.pushes.isEmpty() ? null : server.calls.pushes.get(0);
            }
        });
        // The push goes to the passenger's phone, not the driver's PHONE.
        assertEquals("0912000001", push.get("phone"));
        assertEquals("Tài xế đang gọi cho bạn", push.get("alert"));
        assertEquals(2001, push.get("request_id"));
    }
}
