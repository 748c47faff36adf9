// Stand-in for ExoPlayer 2.9's BandwidthMeter (2.9 API not served): unused by MediaPlayer.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter { }
