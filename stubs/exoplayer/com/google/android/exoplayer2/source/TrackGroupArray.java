// Stand-in for ExoPlayer 2.9's TrackGroupArray (2.9 API not served): a listener parameter type.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray { }
