/*
 * Hands sound-and-vibration alerts to a lazily created singleton's BeepURI, which play creates and
 * stop uses.
 */
package vn.vallatec.taxi.driver.utils.beep;

public class BeepManager {

    private BeepURI beepURI;
    private static BeepManager instance;

    public static BeepManager getInstance() {
        if (instance == null) {
            instance = new BeepManager();
        }
        return instance;
    }

    private BeepManager() {

    }

    private void init() {
        beepURI = new BeepURI();
    }

    public void playBeepSoundAndVibrate() {
        init();
        if (beepURI != null)
            beepURI.playBeepSoundAndVibrate();
    }

    /**
     * Does nothing until a play call has created a BeepURI.
     */
    public void stopBeepSoundAndroidVibrate() {
        if (beepURI != null)
            beepURI.stopBeepSoundAndroidVibrate();
    }
}
