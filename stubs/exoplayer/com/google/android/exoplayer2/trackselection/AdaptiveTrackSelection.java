// Stand-in for ExoPlayer 2.9's AdaptiveTrackSelection (2.9 API not served): MediaPlayer picks tracks.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection {
    public static final class Factory implements TrackSelection.Factory {
        public Factory(BandwidthMeter bandwidthMeter) { }
    }
}
