/*
 * Plays the request sound stored in user settings up to three times, optionally vibrating, and
 * ends everything after fifteen seconds. play reads the vibration and sound settings, raises the
 * music stream volume, builds a player from the stored sound URI, starts it, and schedules the
 * stop runnable on a main-looper Handler. onCompletion counts down the static repeat counter and
 * replays the sound after a half-second pause, or releases the player when the count runs out.
 * stop runs either when called directly or from the timed runnable. It cancels the pending
 * runnable, releases the player, zeroes the counter and cancels vibration.
 */
package vn.vallatec.taxi.driver.utils.beep;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import java.io.IOException;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.SettingsPreferUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class BeepURI implements MediaPlayer.OnCompletionListener {

    private final Object lock = new Object();
    /**
     * Posted 15000 ms after play; it calls stop, which also removes any other pending copy of it.
     */
    private final Runnable runnable = () -> {
        AppLogger.e("play_beep_manager", "stop runnable");
        stopBeepSoundAndroidVibrate();
    };
    private final Context mContext = MainApp.getInstance().getApplicationContext();
    private MediaPlayer mediaPlayer = null;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean vibrate;
    /**
     * Static, so the same counter is shared by every BeepURI instance; it holds how many plays
     * remain.
     */
    private static int REPEAT_RATE;

    public void playBeepSoundAndVibrate() {
        AppLogger.e("play_beep_manager", "play");
        synchronized (lock) {
            // Reset on every call, even while sound is playing, so a repeated call during playback
            // restores the full count of three.
            REPEAT_RATE = 3;

            vibrate = SettingsPreferUtils.getInstance().getOnOffVibrator();
            if (vibrate) {
                Vibrator v = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(3000);
            }
            // This early return also skips the timer below, so the 15-second limit keeps counting
            // from the play that started the sound.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {

                return;
            }
            shouldBeep(mContext);
            if (mediaPlayer == null) {
                mediaPlayer = buildMediaPlayer();
            }

            if (mediaPlayer != null) {
                boolean checkSound = SettingsPreferUtils.getInstance().getOnOffMusic();
                if (checkSound)
                    mediaPlayer.start();

            }

            // Stop automatically after 15 seconds
            if (handler != null) {
                // Removing first leaves a single pending stop, so each play that reaches here
                // restarts the 15-second window.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 15000);
            }
        }
    }

    public void stopBeepSoundAndroidVibrate() {
        AppLogger.e("play_beep_manager", "stop");
        synchronized (lock) {
            if (handler != null)
                handler.removeCallbacks(runnable);
            if (mediaPlayer != null) {
                // The counter is zeroed only when a player exists.
                REPEAT_RATE = 0;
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
        MediaPlayer mediaPlayer;

        String uriString = SettingsPreferUtils.getInstance().getURISoundRequest().toString();
        if (uriString.startsWith("android.resource")) {
            uriString = uriString.replace("android.resource://" + mContext.getPackageName() + "/", "");
            int id = R.raw.beep_connected;
            try {
                id = Integer.parseInt(uriString);
            } catch (Exception ignored) {

            }
            mediaPlayer = MediaPlayer.create(mContext, VindotcomUtils.getRawId(id));
        } else {
            // Any other URI is set up and prepared synchronously; an IOException makes the method
            // return null, so play skips start.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(this);
            try {
                mediaPlayer.setDataSource(mContext, SettingsPreferUtils.getInstance().getURISoundRequest());
                mediaPlayer.setVolume(100, 100);
                mediaPlayer.prepare();
            } catch (IOException ioe) {
                AppLogger.e("play_beep_manager", ioe.toString());
                mediaPlayer = null;
            }
        }
        return mediaPlayer;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        synchronized (lock) {
            if (this.mediaPlayer != null) {
                // Replay the sound until the repeat count runs out
                if (--REPEAT_RATE >= 1) {
                    try {
                        // The pause runs while holding the lock, so play and stop calls wait until
                        // the replay has started.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // reset returns the same player to its idle state, which allows a new data
                    // source to be set without building another object.
                    this.mediaPlayer.reset();
                    try {
                        this.mediaPlayer.setDataSource(mContext, SettingsPreferUtils.getInstance().getURISoundRequest());
                        this.mediaPlayer.setVolume(100, 100);
                        this.mediaPlayer.prepare();
                        this.mediaPlayer.start();
                    } catch (IOException e) {
                        AppLogger.e("play_beep_manager", e.toString());
                    }
                    AppLogger.e("play_beep_manager", "re-start lan " + REPEAT_RATE);
                } else {
                    // Releasing and nulling the player makes the next play build a new one, and
                    // zero is left as the remaining count.
                    REPEAT_RATE = 0;
                    this.mediaPlayer.stop();
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                    AppLogger.e("play_beep_manager", "stop - complete");
                }
            }
        }
    }
}
