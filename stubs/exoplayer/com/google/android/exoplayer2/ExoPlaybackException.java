// Stand-in for ExoPlayer 2.9's ExoPlaybackException (served versions lack the 2.9 API): a playback failure reported to listeners.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
