// Stand-in for ExoPlayer 2.9's LoadControl (2.9 API not served): MediaPlayer buffers.
package com.google.android.exoplayer2;

public interface LoadControl { }
