// Stand-in for ExoPlayer 2.9's DefaultRenderersFactory (2.9 API not served): MediaPlayer renders.
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory {
    public DefaultRenderersFactory(Context context) { }
}
