// Stand-in for ExoPlayer 2.9's DefaultLoadControl (2.9 API not served): MediaPlayer buffers.
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl { }
