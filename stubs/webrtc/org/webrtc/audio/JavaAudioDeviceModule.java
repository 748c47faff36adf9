// Stand-in for the WebRTC engine's JavaAudioDeviceModule (org.webrtc; its native library cannot load on the JVM): SDP/ICE as text, no media.
package org.webrtc.audio;

import android.content.Context;
import android.media.AudioAttributes;

/** Stand-in for org.webrtc.audio.JavaAudioDeviceModule: keeps the audio device settings; records and plays nothing. */
public class JavaAudioDeviceModule {
    public final Context context;
    public final boolean stereoInput, stereoOutput, hardwareAec, hardwareNs;
    public final int audioSource;
    public final AudioAttributes audioAttributes;

    private JavaAudioDeviceModule(Builder b) {
        context = b.context;
        stereoInput = b.stereoInput;
        stereoOutput = b.stereoOutput;
        hardwareAec = b.hardwareAec;
        hardwareNs = b.hardwareNs;
        audioSource = b.audioSource;
        audioAttributes = b.audioAttributes;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private boolean stereoInput, stereoOutput, hardwareAec, hardwareNs;
        private int audioSource = 7; // MediaRecorder.AudioSource.VOICE_COMMUNICATION
        private AudioAttributes audioAttributes;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setUseStereoInput(boolean v) {
            stereoInput = v;
            return this;
        }

        public Builder setUseStereoOutput(boolean v) {
            stereoOutput = v;
            return this;
        }

        public Builder setUseHardwareAcousticEchoCanceler(boolean v) {
            hardwareAec = v;
            return this;
        }

        public Builder setUseHardwareNoiseSuppressor(boolean v) {
            hardwareNs = v;
            return this;
        }

        public Builder setAudioSource(int source) {
            audioSource = source;
            return this;
        }

        public Builder setAudioAttributes(AudioAttributes attributes) {
            audioAttributes = attributes;
            return this;
        }

        /**
         * Copies every flag exactly as set; the library's builder instead turns off hardware echo
         * cancelling or noise suppression when the device lacks it, a check this stub never makes.
         */
        public JavaAudioDeviceModule createAudioDeviceModule() {
            return new JavaAudioDeviceModule(this);
        }
    }
}
