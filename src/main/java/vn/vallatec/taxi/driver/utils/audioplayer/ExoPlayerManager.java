/*
 * Holds the one app-wide audio player and its playlist, and is reached through getInstance. A
 * playlist is installed with updatePlaylist; preparePlayer then creates the ExoPlayer on demand,
 * loads the URL at the current index and starts playback. Moving between tracks works by changing
 * current and calling preparePlayer again, which wraps an out-of-range index to 0. Play/pause,
 * repeat and track-end or error callbacks change the player state, and most of these changes are
 * announced with a MediaPlayEvent so the screens can redraw. A positive cached trip request id
 * pauses playback whenever a track starts or resumes.
 */
package vn.vallatec.taxi.driver.utils.audioplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.RadioModel;
import vn.vallatec.taxi.driver.data.models.events.MediaPlayEvent;
import vn.vallatec.taxi.driver.utils.AppLogger;

public class ExoPlayerManager {
    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private final static ExoPlayerManager instance = new ExoPlayerManager();
    private ArrayList<RadioModel> playList;
    /**
     * Index into playList. prePlayer and nextPlayer may briefly push it to -1 or to size, and
     * preparePlayer corrects it.
     */
    private int current = 0;
    private SimpleExoPlayer mPlayer;
    private DataManager dataManager;
    /**
     * Gate for play(). When false, play() only posts an event and does not start or resume
     * anything.
     */
    private boolean autoPlaySetting = false;
    /**
     * Counts load failures in a row inside preparePlayer. It is reset to 0 after a successful
     * load.
     */
    private int failedCount = 0;

    /**
     * Copies the list and resets to the first item. The old player is released but playback is not
     * started; the next preparePlayer builds a new player. The DataManager is kept for the trip
     * check.
     */
    public void updatePlaylist(ArrayList<RadioModel> _playList, DataManager _dataManager) {
        playList = new ArrayList<>();
        playList.addAll(_playList);
        current = 0;
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = null;
        dataManager = _dataManager;
        EventBus.getDefault().post(new MediaPlayEvent());
    }

    /**
     * Builds a fresh player and resets current to 0. When preparePlayer has to create the player,
     * it keeps the index chosen before the call.
     */
    public void initPlayers() {
        current = 0;
        mPlayer = null;
        Context context = MainApp.getInstance().getApplicationContext();
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();
        mPlayer = ExoPlayerFactory.newSimpleInstance(context, new DefaultRenderersFactory(context), trackSelector, loadControl);
        mPlayer.addListener(new PlayerEventListener());
        EventBus.getDefault().post(new MediaPlayEvent());
    }

    /**
     * Returns null when there is no playlist or the index is out of range.
     */
    public RadioModel getCurrentMedia() {
        if (playList == null || current < 0 || current >= playList.size())
            return null;
        return playList.get(current);
    }

    /**
     * If no player exists, one is built while the chosen index is kept.
     */
    public void preparePlayer() {
        if (mPlayer == null) {
            int index = current;
            initPlayers();
            current = index;
        }

        // With no playlist, the player is built but nothing is loaded.
        if (playList == null || playList.size() == 0) {
            return;
        }
        try {

            // Wraps in both directions to the first item. Example: with 3 items, nextPlayer from 2
            // gives 3, which becomes 0; prePlayer from 0 gives -1, which also becomes 0.
            if (current >= playList.size() || current < 0)
                current = 0;
            Context context = MainApp.getInstance().getApplicationContext();
            ExoPlayerMediaSourceBuilder mMediaSourceBuilder = new ExoPlayerMediaSourceBuilder(context);
            mMediaSourceBuilder.setUri(Uri.parse(playList.get(current).getUrl()));
            // playWhenReady is set before prepare, so playback starts as soon as the source is
            // ready; seekTo(0) starts the track from the beginning.
            mPlayer.setPlayWhenReady(true);
            mPlayer.prepare(mMediaSourceBuilder.getMediaSource(false));
            mPlayer.seekTo(0);
            // Runs after start, so during a trip the track is loaded but paused at once.
            checkTrip();
            EventBus.getDefault().post(new MediaPlayEvent());
            failedCount = 0;
        } catch (Exception e) {
            // Skips ahead through recursive nextPlayer calls until the failure count equals the
            // playlist size, then gives up. Example with 3 items: failure 1 gives 1<3 and skips,
            // failure 2 gives 2<3 and skips, failure 3 resets the count and stops.
            if (++failedCount < playList.size()) {
                nextPlayer();
            } else {
                failedCount = 0;
            }
            AppLogger.e("exoplayer-error", "error " + e, new Object[0]);
        }
    }

    private void checkTrip() {
        // Relies on dataManager having been set by updatePlaylist. A positive cached request id is
        // treated as an active trip.
        boolean onTrip = dataManager.getCacheDataModel().getRequestId() > 0;
        if (onTrip) {
            pause();
        }
    }

    /**
     * Reports false while paused, whatever repeat mode the player holds.
     */
    public boolean isRepeat() {
        if (mPlayer == null || !mPlayer.getPlayWhenReady())
            return false;
        return mPlayer.getRepeatMode() != Player.REPEAT_MODE_OFF;
    }

    /**
     * Returns false and leaves the mode unchanged when there is no player or playback is paused.
     */
    public boolean setRepeat(boolean _repeat) {
        if (mPlayer == null || (!mPlayer.getPlayWhenReady()))
            return false;
        if (_repeat) {
            mPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        } else {
            mPlayer.setRepeatMode(Player.REPEAT_MODE_OFF);
        }
        return true;
    }

    /**
     * Does nothing, and posts no event, when already paused.
     */
    public void pause() {
        if (mPlayer == null || (!mPlayer.getPlayWhenReady()))
            return;
        mPlayer.setPlayWhenReady(false);
        EventBus.getDefault().post(new MediaPlayEvent());
    }

    /**
     * Without a player, preparePlayer loads and starts the current track and posts its own event,
     * so this returns early. Otherwise a paused player resumes and the trip check may pause it
     * again.
     */
    public void play() {
        if (autoPlaySetting) {
            if (mPlayer == null) {
                preparePlayer();
                return;
            } else if (!mPlayer.getPlayWhenReady()) {
                mPlayer.setPlayWhenReady(true);
            }
            checkTrip();
        }
        EventBus.getDefault().post(new MediaPlayEvent());
    }

    public boolean isPlay() {
        if (mPlayer != null) {
            return mPlayer.getPlayWhenReady();
        }
        return false;
    }

    /**
     * No bounds check here; preparePlayer wraps the index.
     */
    public void nextPlayer() {
        current++;
        preparePlayer();
    }

    public void prePlayer() {
        current--;
        preparePlayer();
    }

    public void choosePlayer(int _current) {
        current = _current;
        preparePlayer();
    }

    public boolean isOff() {
        return playList == null || playList.size() == 0;
    }

    /**
     * A null playlist makes isOff true, so the mini bar hides on the next layout update.
     */
    public void releasePlayers() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        playList = null;
        current = 0;
        EventBus.getDefault().post(new MediaPlayEvent());
    }

    //get/set/...
    public void initPlayList() {
        playList = new ArrayList<>();
    }

    public static ExoPlayerManager getInstance() {
        return instance;
    }

    public int getCurrent() {
        return current;
    }

    public ArrayList<RadioModel> getPlayList() {
        return playList;
    }

    public SimpleExoPlayer getPlayer() {
        return mPlayer;
    }

    public void setAutoPlaySetting(boolean autoPlaySetting) {
        this.autoPlaySetting = autoPlaySetting;
    }

    private class PlayerEventListener implements Player.EventListener {

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // With repeat-one set, ExoPlayer loops the item and does not reach STATE_ENDED, so the
            // automatic advance only happens with repeat off.
            if (playbackState == Player.STATE_ENDED) {
                nextPlayer();
                AppLogger.e("exoplayer-error", "H\u00ea\u0301t ba\u0300i", new Object[0]);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Skips to the next item on an asynchronous playback error. failedCount is not used on
            // this path.
            nextPlayer();
            AppLogger.e("exoplayer-error", "error 2 " + error.toString(), new Object[0]);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

    }

}
