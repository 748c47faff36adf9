// Stand-in for ExoPlayer 2.9's DefaultTrackSelector (served versions lack the 2.9 API): MediaPlayer picks the track itself.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
    }
}
