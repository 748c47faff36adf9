// Stand-in for ExoPlayer 2.9's DefaultTrackSelector (2.9 API not served): MediaPlayer picks tracks.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) { }
}
