// Stand-in for ExoPlayer 2.9's ExoPlaybackException (2.9 API not served): a playback failure.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) { super(message); }
    public ExoPlaybackException(Throwable cause) { super(cause); }
}
