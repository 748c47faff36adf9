package vn.vallatec.taxi.driver.utils.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import vn.vallatec.taxi.driver.R;

/**
 * Glide loads used across the screens: remote images, round avatars, local files picked by the
 * user, and loads that drive a progress bar.
 */
public final class ImageLoader {

    public interface OnLoadFailedListener {
        void onLoadFailed(View view);
    }

    private ImageLoader() {
    }

    public static void image(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void image(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void image(Context context, String url, ImageView imageView, RequestListener<Drawable> listener) {
        Glide.with(context).load(url).listener(listener).into(imageView);
    }

    public static void imageAvatar(Context context, String url, ImageView imageView) {
        imageAvatar(context, url, imageView, R.drawable.avatar);
    }

    public static void imageAvatar(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(imageView);
    }

    public static void imageBilling(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).fitCenter().into(imageView);
    }

    public static void imageInbox(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /** Local images change under the same path, so they are never served from the cache. */
    public static void imageClient(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
    }

    public static void imageClient(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
    }

    public static void imageClient(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
    }

    public static void imageProgress(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).error(R.drawable.ic_error).into(imageView);
    }

    public static void imageReport(Context context, String url, ImageView imageView, ProgressBar progressBar) {
        imageQRCode(context, url, imageView, progressBar, null);
    }

    /** Shows the progress bar while loading; on failure hides it and tells the listener, if any. */
    public static void imageQRCode(Context context, String url, ImageView imageView, ProgressBar progressBar,
                                   @Nullable OnLoadFailedListener failedListener) {
        if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                if (failedListener != null) failedListener.onLoadFailed(imageView);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (progressBar != null) progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(imageView);
    }
}
