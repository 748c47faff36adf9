// Stand-in for the WebRTC engine's AudioSource (org.webrtc; its native library cannot load on the JVM): SDP/ICE as text, no media.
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
