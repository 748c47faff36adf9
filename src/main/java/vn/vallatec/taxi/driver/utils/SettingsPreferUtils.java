/*
 * Reads and writes driver-app settings in the default SharedPreferences: the downloaded
 * request-audio path and name, the request and cancel-request sound URIs, and the vibration and
 * music switches. The one instance is created eagerly and handed out by getInstance. Both
 * sound-URI getters pick among a stored sound path, the downloaded audio path and a bundled
 * resource addressed by numeric id. The cancel sound, vibration and music values are cached in
 * weak references, so a changed preference is not seen by those getters until resetConfigSettings
 * clears the cache.
 */
package vn.vallatec.taxi.driver.utils;

import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.io.File;
import java.lang.ref.WeakReference;

import vn.vallatec.taxi.driver.MainApp;

/**
 * singleton call
 */
public class SettingsPreferUtils {
    /**
     * Cached result of getURICancelSoundRequest; null until the first call and again after
     * resetConfigSettings.
     */
    private WeakReference<Uri> uriCancelSoundRequest;
    /**
     * Autoboxing a boolean yields one of Boolean's shared constants, which stay strongly
     * reachable, so in practice these two caches hold their value until resetConfigSettings.
     */
    private WeakReference<Boolean> vibratorOnOff;
    private WeakReference<Boolean> musicOnOff;

    /**
     * The constructor is private, so getInstance is the only way to reach this object.
     */
    private static final SettingsPreferUtils instance = new SettingsPreferUtils();

    private SettingsPreferUtils() {

    }


    /**
     * get path download audio request
     *
     * @return String
     */
    public String getAudioDownload() {
        // Returns null when nothing has been stored; both sound-URI getters use this path as a
        // fallback sound.
        SharedPreferences settingsPref = PreferenceManager
                .getDefaultSharedPreferences(MainApp.getInstance());
        return settingsPref.getString("SF_URL_AUDIO_DOWNLOAD", null);
    }

    /**
     * set path download audio request
     *
     * @param pathAudioName path name
     */
    public void setAudioDownload(String pathAudioName) {
        SharedPreferences settingsPref = PreferenceManager
                .getDefaultSharedPreferences(MainApp.getInstance());
        SharedPreferences.Editor editor = settingsPref.edit();
        editor.putString("SF_URL_AUDIO_DOWNLOAD", pathAudioName);
        // apply writes to disk in the background, but the next getAudioDownload call already sees
        // the new value in memory.
        editor.apply();
    }

    /**
     * get name audio download url
     *
     * @return String
     */
    public String getAudioDownloadName() {
        SharedPreferences settingsPref = PreferenceManager
                .getDefaultSharedPreferences(MainApp.getInstance());
        return settingsPref.getString("SF_URL_AUDIO_DOWNLOAD_NAME", null);
    }

    /**
     * set name audio download url
     *
     * @param pathAudioName name audio
     */
    public void setAudioDownloadName(String pathAudioName) {
        SharedPreferences settingsPref = PreferenceManager
                .getDefaultSharedPreferences(MainApp.getInstance());
        SharedPreferences.Editor editor = settingsPref.edit();
        editor.putString("SF_URL_AUDIO_DOWNLOAD_NAME", pathAudioName);
        editor.apply();
    }

    /**
     * get path audio request
     *
     * @return Uri
     */
    public Uri getURISoundRequest() {
        SharedPreferences settingsPref = PreferenceManager
                .getDefaultSharedPreferences(MainApp.getInstance());
        // Read fresh on every call; this getter caches nothing.
        String path = settingsPref.getString("SF_REQUEST_SOUND", null);
        // isEmpty also treats whitespace and the literal text "null" as empty, so such a stored
        // value takes this fallback branch.
        if (StringUtils.isEmpty(path)) {
            String audioDownload = getAudioDownload();
            // The downloaded file is used only if its path contains "company_id" and the file
            // exists on disk; otherwise the bundled resource in this app's package is used.
            if (!StringUtils.isEmpty(audioDownload) && audioDownload.contains("company_id")
                    && new File(audioDownload).exists()) {
                return Uri.parse(audioDownload);
            } else {
                return Uri.parse("android.resource://" + MainApp.getInstance().getPackageName() + "/2131886085");
            }
        }

        // Unlike the branch above, this returns any non-empty download path without checking that
        // the file exists. For example, a missing "/x/company_id/a.mp3" still comes back as a Uri.
        if (path.contains("company_id")) {
            String audioDownload = getAudioDownload();
            if (!StringUtils.isEmpty(audioDownload)) {
                return Uri.parse(audioDownload);
            } else {
                return Uri.parse("android.resource://" + MainApp.getInstance().getPackageName() + "/2131886085");
            }
        }

        // Any other stored value is parsed as it stands.
        return Uri.parse(path);
    }

    /**
     * get URI path cancel request
     *
     * @return Uri
     */
    public Uri getURICancelSoundRequest() {
        // A cache hit skips the preferences read entirely.
        if (uriCancelSoundRequest == null || uriCancelSoundRequest.get() == null) {
            Uri uri;
            try {
                SharedPreferences settingsPref = PreferenceManager
                        .getDefaultSharedPreferences(MainApp.getInstance());
                String path = settingsPref.getString("SF_CANCEL_REQUEST_SOUND", null);
                if (StringUtils.isEmpty(path)) {
                    String audioDownload = getAudioDownload();
                    if (!StringUtils.isEmpty(audioDownload) && audioDownload.contains("company_id")
                            && new File(audioDownload).exists()) {
                        // The early returns here and in the next branch leave the cache unset, so
                        // those cases are recomputed on every call. Only a parsed stored path or
                        // the exception fallback gets cached.
                        return Uri.parse(audioDownload);
                    } else {
                        return Uri.parse("android.resource://" + MainApp.getInstance().getPackageName() + "/2131886085");
                    }
                }

                if (path.contains("company_id")) {
                    String audioDownload = getAudioDownload();
                    if (!StringUtils.isEmpty(audioDownload)) {
                        return Uri.parse(audioDownload);
                    } else {
                        return Uri.parse("android.resource://" + MainApp.getInstance().getPackageName() + "/2131886085");
                    }
                }
                uri = Uri.parse(path);
            } catch (Exception e) {
                // Any failure while reading or parsing falls back to the bundled resource, and
                // that result is cached.
                uri = Uri.parse("android.resource://" + MainApp.getInstance().getPackageName() + "/2131886085");
            }
            uriCancelSoundRequest = new WeakReference<>(uri);
        }
        return uriCancelSoundRequest.get();
    }

    /**
     * get on off vibrator
     * return true = true default
     *
     * @return Boolean
     */
    public Boolean getOnOffVibrator() {
        // Vibration counts as on when the key is missing or the read throws.
        if (vibratorOnOff == null || vibratorOnOff.get() == null) {
            boolean onOff;
            try {
                SharedPreferences settingsPref = PreferenceManager
                        .getDefaultSharedPreferences(MainApp.getInstance());
                onOff = settingsPref.getBoolean("SF_ON_OFF_VIBRATOR", true);
            } catch (Exception e) {
                onOff = true;
            }
            vibratorOnOff = new WeakReference<>(onOff);
        }
        return vibratorOnOff.get();
    }

    /**
     * get music on/off (on:true - default)
     *
     * @return Boolean
     */
    public Boolean getOnOffMusic(){
        if (musicOnOff == null || musicOnOff.get() == null) {
            boolean onOff;
            try {
                SharedPreferences settingsPref = PreferenceManager
                        .getDefaultSharedPreferences(MainApp.getInstance());
                onOff = settingsPref.getBoolean("SF_ON_OFF_MUSIC", true);
            } catch (Exception e) {
                onOff = true;
            }
            musicOnOff = new WeakReference<>(onOff);
        }
        return musicOnOff.get();
    }

    /**
     * get single instance
     *
     * @return SettingsPreferUtils
     */
    public static SettingsPreferUtils getInstance() {
        return instance;
    }

    /**
     * reset Config settings
     */
    public void resetConfigSettings() {
        // The next getter calls reread preferences. getURISoundRequest and the audio-download
        // getters never cache, so this does not affect them.
        uriCancelSoundRequest = null;
        vibratorOnOff = null;
        musicOnOff = null;
    }
}
