// Stand-in for ExoPlayer 2.9's AdaptiveTrackSelection (served versions lack the 2.9 API): MediaPlayer picks the track itself.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection {
    public static final class Factory implements TrackSelection.Factory {
        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
