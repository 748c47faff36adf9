// Stand-in for the WebRTC engine's Loggable (org.webrtc; its native library cannot load on the JVM): SDP/ICE as text, no media.
package org.webrtc;

/** Stand-in for org.webrtc.Loggable: receives the engine's log lines at or above the chosen severity. */
public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}
