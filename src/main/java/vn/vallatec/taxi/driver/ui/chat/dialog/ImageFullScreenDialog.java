/*
 * Full-screen, cancelable dialog that displays one image in a zoomable view, chosen by a string
 * passed in the arguments under "URL". A value starting with "http" is loaded as a remote address
 * through the progress loader. Any other value is treated as a local file path. The close icon
 * dismisses the dialog.
 */
package vn.vallatec.taxi.driver.ui.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;
import vn.vallatec.taxi.driver.utils.zoomimage.ZoomImageView;

@AndroidEntryPoint
public class ImageFullScreenDialog extends Hilt_ImageFullScreenDialog {

    public static ImageFullScreenDialog newInstance(String _url) {
        ImageFullScreenDialog dialog = new ImageFullScreenDialog();
        Bundle args = new Bundle();
        args.putString("URL", _url);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_image_fullscreen, container, false);

        ZoomImageView ivZoom = v.findViewById(R.id.ivZoom);
        // Zoom is bounded between the fitted size and three times it, with double-tap zoom and
        // auto-centering turned on below.
        ivZoom.setScaleRange(1, 3);
        v.findViewById(R.id.ivClose).setOnClickListener(v1 -> dismissAllowingStateLoss());
        ivZoom.setDoubleTapToZoom(true);
        ivZoom.setAutoCenter(true);

        Bundle agrs = getArguments();
        if (agrs != null) {
            String url = agrs.getString("URL");
            if (!StringUtils.isEmpty(url) && url.startsWith("http")) {
                ImageLoader.imageProgress(getActivity(), url, ivZoom);
            } else {
                ImageLoader.imageClient(getActivity(), new File(url), ivZoom);
            }
        }

        return v;
    }

    @Override
    public boolean isCancel() {
        return true;
    }
}
