// Stand-in for ExoPlayer 2.9's TrackSelection (2.9 API not served): MediaPlayer picks tracks.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
