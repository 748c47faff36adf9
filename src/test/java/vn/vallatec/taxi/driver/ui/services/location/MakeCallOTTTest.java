package vn.vallatec.taxi.driver.ui.services.location;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.data.models.events.MakeCallOTTEvent;
import vn.vallatec.taxi.driver.server.StubServer;

/** A5: the app asks the server to push a call notice to the passenger of the current ride. */
@RunWith(RobolectricTestRunner.class)
public class MakeCallOTTTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void notifiesPassengerOfCall() throws Exception {
        Host.prepare();
        for (int i = 0; server == null; i++)
            try {
                server = Backend.start();
            } catch (java.io.IOException busy) { // another run holds the fixed ports of settings.xml
                if (i == 240) throw busy;
                Thread.sleep(500);
            }
        Backend.signIn("0901000001");
        LocationService service = Robolectric.buildService(LocationService.class).create().get();
        service.mPresenter.getCacheDataModel().setRequestId(1001);
        EventBus.getDefault().post(new MakeCallOTTEvent("Tài xế đang gọi cho bạn"));
        Map<String, Object> push = Backend.await(() -> {
            synchronized (server.calls.pushes) {
                return server.calls.pushes.isEmpty() ? null : server.calls.pushes.get(0);
            }
        });
        assertEquals("0912000011", push.get("phone"));
        assertEquals("Tài xế đang gọi cho bạn", push.get("alert"));
        assertEquals(1001, push.get("request_id"));
    }
}
