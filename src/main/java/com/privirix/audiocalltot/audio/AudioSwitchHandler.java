package com.privirix.audiocalltot.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.twilio.audioswitch.AudioDevice;
import com.twilio.audioswitch.AudioSwitch;

import java.util.List;

import kotlin.Unit;

/**
 * Wraps AudioSwitch so that creating, starting and stopping it all happen on the main looper;
 * start() and stop() each drop any pending main-looper work first.
 */
public class AudioSwitchHandler {

  private final Context context;

  private final Handler handler = new Handler(Looper.getMainLooper());

  private AudioSwitch audioSwitch;

  public AudioSwitchHandler(Context context) {
    this.context = context;
  }

  public void start() {
    // Clears a queued stop() so a quick stop-then-start cannot tear down the instance this call
    // is about to create or keep.
    handler.removeCallbacksAndMessages(null);
    handler.postAtFrontOfQueue(
        () -> {
          if (audioSwitch == null) {
            audioSwitch = new AudioSwitch(context, false);
            audioSwitch.start((audioDevices, audioDevice) -> Unit.INSTANCE);
            audioSwitch.activate();
          }
        });
  }

  public void stop() {
    // Drops a pending start() that has not run yet, so it cannot create a switch after this stop.
    handler.removeCallbacksAndMessages(null);
    handler.postAtFrontOfQueue(
        () -> {
          if (audioSwitch != null) {
            audioSwitch.stop();
            audioSwitch = null;
          }
        });
  }

  /**
   * Returns null until the posted start() has run on the main thread, and again after stop().
   */
  public AudioDevice getSelectedAudioDevice() {
    if (audioSwitch != null) {
      return audioSwitch.getSelectedAudioDevice();
    } else {
      return null;
    }
  }

  public List<AudioDevice> getAvailableAudioDevices() {
    if (audioSwitch != null) {
      return audioSwitch.getAvailableAudioDevices();
    } else {
      return null;
    }
  }

  public void selectDevice(AudioDevice audioDevice) {
    if (audioSwitch == null) {
      return;
    }
    // Selecting off the main thread is deferred by a post; if stop() runs first, the posted lambda
    // sees a null field and does nothing.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      audioSwitch.selectDevice(audioDevice);
    } else {
      handler.post(
          () -> {
            if (audioSwitch != null) {
              audioSwitch.selectDevice(audioDevice);
            }
          });
    }
  }
}
