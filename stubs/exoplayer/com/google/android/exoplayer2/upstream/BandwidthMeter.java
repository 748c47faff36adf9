// Stand-in for ExoPlayer 2.9's BandwidthMeter (served versions lack the 2.9 API): MediaPlayer measures nothing for the app.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
