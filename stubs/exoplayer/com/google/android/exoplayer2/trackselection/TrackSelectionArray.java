// Stand-in for ExoPlayer 2.9's TrackSelectionArray (2.9 API not served): a listener parameter type.
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray { }
