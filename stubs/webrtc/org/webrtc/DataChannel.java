// Stand-in for the WebRTC engine's DataChannel (org.webrtc; its native library cannot load on the JVM): SDP/ICE as text, no media.
package org.webrtc;

import java.nio.ByteBuffer;

/** Stand-in for org.webrtc.DataChannel (only a parameter type of PeerConnection.Observer here: no channel is opened). */
public class DataChannel {
    public enum State {
        CONNECTING, OPEN, CLOSING, CLOSED
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    private final String label;
    private Observer observer;

    DataChannel(String label) {
        this.label = label;
    }

    public String label() {
        return label;
    }

    public State state() {
        return State.CLOSED;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }
}
