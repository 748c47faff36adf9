/*
 * Gives a short alert: it vibrates for 500 ms and plays the beep from BeepNotificationManager,
 * optionally with a given sound Uri. Each call posts its work to the main looper. Nothing happens
 * when the vibration setting from SettingsPreferUtils is off.
 */
package vn.vallatec.taxi.driver.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.utils.beep.BeepNotificationManager;

/**
 * Vibrate and play the notification beep.
 */
public class VibratorUtils {

    /**
     * alert vibrator 500ms and play beep
     */
    public static void alertVibrator() {

        // Posting runs the work on the main thread whatever thread the caller is on, and the
        // method returns before the vibration starts.
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean vibrator = SettingsPreferUtils.getInstance().getOnOffVibrator();
            // This one setting gates both the vibration and the beep; the music switch is not
            // consulted here.
            if (vibrator) {
                Vibrator v = (Vibrator) MainApp.getInstance().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(500);
                try {
                    // Playback errors are printed and swallowed, so the vibration already started
                    // stands.
                    BeepNotificationManager.getInstance().play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * alert vibrator 500ms and play beep with the given sound
     */
    public static void alertVibrator(final Uri uri) {

        new Handler(Looper.getMainLooper()).post(() -> {
            boolean vibrator = SettingsPreferUtils.getInstance().getOnOffVibrator();
            if (vibrator) {
                Vibrator v = (Vibrator) MainApp.getInstance().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(500);
                try {
                    // setUri returns the manager, so the given sound is set before play is called.
                    BeepNotificationManager.getInstance().setUri(uri).play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
