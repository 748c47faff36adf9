package vn.vallatec.taxi.driver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.io.ByteArrayOutputStream;

public final class CommonUtils {

    private CommonUtils() {
    }

    /** Blocking (call off the main thread): the image scaled down to fit maxSize, as PNG bytes. */
    public static byte[] resizeImageFromUri(Context context, Uri uri, int maxSize) throws Exception {
        return toPng(Glide.with(context).asBitmap().load(uri)
                .downsample(DownsampleStrategy.CENTER_INSIDE).submit(maxSize, maxSize).get());
    }

    /** Same as resizeImageFromUri for a remote URL or a local file path. */
    public static byte[] resizeImageFromUrl(Context context, String url, int maxSize) throws Exception {
        return toPng(Glide.with(context).asBitmap().load(url)
                .downsample(DownsampleStrategy.CENTER_INSIDE).submit(maxSize, maxSize).get());
    }

    private static byte[] toPng(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
