/*
 * Plays a notification sound once through one MediaPlayer on the music stream, shared by the
 * singleton. The sound is the system default notification sound unless a URI was set beforehand.
 * play ignores calls while sound is still playing; otherwise it raises the stream volume, builds
 * and prepares the player if there is none, and starts it. When playback ends, onCompletion
 * releases the player and clears the URI, so a URI given to setUri applies to the next play only.
 * The lock keeps play and onCompletion from acting on the player at the same time.
 */
package vn.vallatec.taxi.driver.utils.beep;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import java.io.IOException;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.utils.AppLogger;

public class BeepNotificationManager implements MediaPlayer.OnCompletionListener {
    private final Object lock = new Object();
    private final Context mContext = MainApp.getInstance().getApplicationContext();
    private MediaPlayer mediaPlayer = null;
    private static BeepNotificationManager instance;
    private Uri uri;

    public static BeepNotificationManager getInstance() {
        if (instance == null) {
            instance = new BeepNotificationManager();
        }
        return instance;
    }

    private BeepNotificationManager() {

    }

    public void play() {
        synchronized (lock) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                return;
            }
            // The volume is raised on every call that gets past the playing check, including when
            // an existing prepared player is merely restarted.
            shouldBeep(mContext);
            if (mediaPlayer == null) {
                mediaPlayer = buildMediaPlayer();
            }

            if (mediaPlayer != null)
                mediaPlayer.start();
        }
    }

    // Raises the music stream to at least 4/5 of its maximum volume.
    private void shouldBeep(Context activity) {
        try {
            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Integer division rounds down: a maximum of 15 gives 12, and a maximum of 7 gives 28
            // / 5 = 5.
            int volume = 4 * maxVolume / 5;
            if (currentVolume < volume) {
                currentVolume = volume;
            }
            if (currentVolume > maxVolume) {
                currentVolume = maxVolume;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MediaPlayer buildMediaPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        try {
            // The default sound is stored in the field, so it stays in use until onCompletion
            // clears the URI.
            if (uri == null)
                uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            mediaPlayer.setDataSource(mContext, uri);
            mediaPlayer.setVolume(100, 100);
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (IOException ioe) {
            // Returning null makes play skip start, and the next play call tries to build the
            // player again.
            AppLogger.e("play_beep_manager", ioe.toString());
            mediaPlayer = null;
            return null;
        }
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        synchronized (lock) {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
                uri = null;
            }
        }
    }

    /**
     * Returns the shared instance so a call such as setUri(x).play() can be chained.
     */
    public BeepNotificationManager setUri(Uri uri) {
        this.uri = uri;
        return instance;
    }
}
