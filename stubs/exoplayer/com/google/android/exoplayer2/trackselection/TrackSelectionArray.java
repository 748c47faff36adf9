// Stand-in for ExoPlayer 2.9's TrackSelectionArray (served versions lack the 2.9 API): a listener parameter type only.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
