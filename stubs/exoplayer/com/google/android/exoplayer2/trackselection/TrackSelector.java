// Stand-in for ExoPlayer 2.9's TrackSelector (served versions lack the 2.9 API): MediaPlayer picks the track itself.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
