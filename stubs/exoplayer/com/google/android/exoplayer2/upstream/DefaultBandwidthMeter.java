// Stand-in for ExoPlayer 2.9's DefaultBandwidthMeter (2.9 API not served): unused by MediaPlayer.
package com.google.android.exoplayer2.upstream;

public class DefaultBandwidthMeter implements BandwidthMeter { }
