// Stand-in for ExoPlayer 2.9's TrackGroupArray (served versions lack the 2.9 API): a listener parameter type only.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
