// Stand-in for ExoPlayer 2.9's Player (2.9 API not served): states, repeat modes and the listener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {
    int STATE_IDLE = 1, STATE_BUFFERING = 2, STATE_READY = 3, STATE_ENDED = 4;
    /**
     * ExoPlayer also defines REPEAT_MODE_ALL as 2; this stub stops at REPEAT_MODE_ONE.
     */
    int REPEAT_MODE_OFF = 0, REPEAT_MODE_ONE = 1;

    interface EventListener {
        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) { }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) { }

        default void onPlayerError(ExoPlaybackException error) { }

        default void onPositionDiscontinuity(int reason) { }
    }
}
