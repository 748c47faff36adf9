/*
 * Plays a raw sound resource through MediaPlayer, with an optional 3000 ms vibration. The player
 * is created on construction, and start recreates it after stop has released it.
 */
package com.privirix.audiocalltot.webrtc;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

public class PlayAudio {
    private final int rawId;
    private final boolean isVibrate;
    private final Context context;
    private MediaPlayer mediaPlayer;

    public PlayAudio(Context context, int rawId, boolean isVibrate) {
        this.rawId = rawId;
        this.isVibrate = isVibrate;
        this.context = context;
        init();
    }

    private void init() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, rawId);
            // Vibration fires each time a new player is created, so every start after stop
            // vibrates again.
            if (isVibrate) {
                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(3000);//in time milisec
            }
        }
    }

    public void enableLooping(){
        // Needs a live player, so call it after construction or start, not after stop.
        mediaPlayer.setLooping(true);
    }

    public void start() {
        init();
        mediaPlayer.start();
    }

    public void stop() {
        if (mediaPlayer != null){
            // Releasing and nulling the player makes the next start build a fresh one.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (isVibrate){
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.cancel();
        }

    }
}
