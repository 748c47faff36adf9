package vn.vallatec.taxi.driver.utils.audioplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;

/** Builds the player's MediaSource for the stream set with setUri. */
public class ExoPlayerMediaSourceBuilder {

    private final Context context;
    private Uri uri;

    public ExoPlayerMediaSourceBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /** preview is accepted for the callers' form; the stream is the same either way. */
    public MediaSource getMediaSource(boolean preview) {
        final Uri source = uri;
        return () -> source;
    }
}
