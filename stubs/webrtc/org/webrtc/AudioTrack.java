// Stand-in for the WebRTC engine's AudioTrack (org.webrtc; its native library cannot load on the JVM): SDP/ICE as text, no media.
package org.webrtc;

/** Stand-in for org.webrtc.AudioTrack: an audio track over an AudioSource, with its gain; no media. */
public class AudioTrack extends MediaStreamTrack {
    final AudioSource source;
    volatile double volume = 1.0;

    AudioTrack(String id, AudioSource source) {
        super(id);
        this.source = source;
    }

    @Override
    public String kind() {
        return "audio";
    }

    /** Gain 0..10. */
    public void setVolume(double volume) {
        if (volume < 0 || volume > 10) throw new IllegalArgumentException("volume " + volume);
        this.volume = volume;
    }
}
