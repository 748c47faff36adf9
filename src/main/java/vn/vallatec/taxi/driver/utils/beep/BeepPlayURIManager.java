/*
 * Plays one sound URI, fixed at construction, once through a MediaPlayer on the music stream,
 * together with an optional three-second vibration; user settings are read on every play to decide
 * whether each runs. Each instance owns its own player and lock. play vibrates first. Then, unless
 * sound is already playing, it raises the stream volume, builds the player if needed, and starts
 * it when the sound setting is on. Both stop and natural completion stop and release the player,
 * so the next play builds a fresh one.
 */
package vn.vallatec.taxi.driver.utils.beep;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;

import java.io.IOException;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.SettingsPreferUtils;

public class BeepPlayURIManager implements MediaPlayer.OnCompletionListener {

    private final Object lock = new Object();
    private final Context mContext = MainApp.getInstance().getApplicationContext();
    private MediaPlayer mediaPlayer = null;
    private final Uri uri;
    /**
     * Keeps the setting read by the last play, so stop cancels vibration only if that play may
     * have started it, even if the setting has changed since.
     */
    private boolean vibrate;

    public BeepPlayURIManager(Uri uri) {
        this.uri = uri;
    }

    public void playBeepSoundAndVibrate() {
        AppLogger.e("play_beep_manager", "play");
        synchronized (lock) {
            vibrate = SettingsPreferUtils.getInstance().getOnOffVibrator();
            // Vibration comes before the playing check, so a repeated call restarts the 3000 ms
            // vibration even while the sound continues.
            if (vibrate) {
                Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(3000);
            }
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {

                return;
            }
            shouldBeep(mContext);
            if (mediaPlayer == null) {
                mediaPlayer = buildMediaPlayer();
            }

            if (mediaPlayer != null) {
                boolean checkSound = SettingsPreferUtils.getInstance().getOnOffMusic();
                // With sound off, the player stays prepared but unstarted; isPlaying is false, so
                // a later play reuses it instead of building another.
                if (checkSound)
                    mediaPlayer.start();
            }
        }
    }

    public void stopBeepSoundAndroidVibrate() {
        AppLogger.e("play_beep_manager", "stop");
        synchronized (lock) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            if (vibrate) {
                Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                v.cancel();
            }
        }
    }

    // Raises the music stream to at least 4/5 of its maximum volume.
    private void shouldBeep(Context activity) {
        try {
            AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Example: a maximum of 15 gives a floor of 12, so a current volume of 5 is raised to
            // 12 and 14 is left as it is.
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
            mediaPlayer.setDataSource(mContext, uri);
            mediaPlayer.setVolume(100, 100);
            mediaPlayer.prepare();
            return mediaPlayer;
        } catch (IOException ioe) {
            AppLogger.e("play_beep_manager", ioe.toString());
            // Returning null makes play skip start, and the next play call tries to build the
            // player again.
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
            }
        }
    }
}
