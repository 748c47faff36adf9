package org.webrtc;

/** Stand-in for org.webrtc.Logging: log severities of the injectable logger. */
public class Logging {
    public enum Severity {
        LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE
    }
}
