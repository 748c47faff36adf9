// Stand-in for ExoPlayer 2.9's DefaultRenderersFactory (served versions lack the 2.9 API): android.media.MediaPlayer renders, so it holds nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
