/*
 * Signs in against a StubServer, turns on company module 23 and gives Robolectric's
 * ShadowMediaPlayer a 60-second entry for the server's news audio. The test starts HomeActivity
 * and waits until ExoPlayerManager's singleton holds the news item, checking its title. It then
 * taps the mini player bar and moves to the ExoMediaControlActivity that opens. There it makes
 * sure playback is running and that the title view shows the news.
 */
package vn.vallatec.taxi.driver.utils.audioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static vn.vallatec.taxi.driver.ui.support.Screens.follow;
import static vn.vallatec.taxi.driver.ui.support.Screens.text;
import static vn.vallatec.taxi.driver.ui.support.Screens.until;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import vn.vallatec.taxi.driver.ui.support.Screens;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class ExoMediaControlActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        server = Screens.signedIn("0901000001");
        // Adds 23 to the company's comma-separated module_list while holding the state object's
        // monitor.
        synchronized (server.state()) {
            server.state().company(1).addProperty("module_list", "1,2,4,15,23");
        }
        // The host's audio: the stream the server names plays for 60 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.getUrl() + "media/ban-tin-chieu.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** With module 23 on, the mini player carries the company's latest news; its bar opens the player, which plays it. */
    @Test
    public void latestNewsPlays() {
        // setup() takes the activity through create, start and resume, so the home screen is
        // showing when the test goes on.
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The title is read only once getCurrentMedia() is non-null, because the news item is set
        // after setup returns.
        until(() -> ExoPlayerManager.getInstance().getCurrentMedia() != null);
        assertEquals("Bản tin giao thông chiều", ExoPlayerManager.getInstance().getCurrentMedia().getTitle());
        h.findViewById(R.id.rlMediaRoot).performClick();
        ExoMediaControlActivity a = follow(ExoMediaControlActivity.class);
        // The button is pressed only when playback is not running, so the test holds whether or
        // not opening the player already started it.
        if (!ExoPlayerManager.getInstance().isPlay()) a.findViewById(R.id.btPlayPause).performClick();
        until(() -> ExoPlayerManager.getInstance().isPlay());
        // The title shown must contain the same word as the news title checked above.
        assertTrue(text(a, R.id.tvMediaTitle).contains("chiều"));
    }
}
