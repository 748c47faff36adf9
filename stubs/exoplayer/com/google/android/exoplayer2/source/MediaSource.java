// Stand-in for ExoPlayer 2.9's MediaSource (2.9 API not served): the Uri the player opens.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    /**
     * ExoPlayer's MediaSource has no getUri.
     */
    Uri getUri();
}
