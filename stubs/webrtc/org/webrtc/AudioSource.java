package org.webrtc;

/** Stand-in for org.webrtc.AudioSource: the microphone source with its processing constraints; no capture. */
public class AudioSource {
    final MediaConstraints constraints;
    volatile boolean disposed;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }

    public void dispose() {
        disposed = true;
    }
}
