// Stand-in for ExoPlayer 2.9's MediaSource (served versions lack the 2.9 API): the media the MediaPlayer-backed player opens, given by its Uri.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    Uri getUri();
}
