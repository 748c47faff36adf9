/*
 * Shows one report image full screen in a zoomable view, with an optional delete button.
 * newInstance writes the image model and the delete flag into the fragment arguments, and onCreate
 * reads them back, so the dialog must be created through newInstance. onCreateView then builds the
 * screen from those fields. The delete action is reported to the parent fragment or, failing that,
 * to the host context, whichever implements OnDialogClickListener.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.ReportImageModel;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;
import vn.vallatec.taxi.driver.utils.zoomimage.ZoomImageView;

public class FullImageReportDialog extends Hilt_FullImageReportDialog {

    private ReportImageModel data;
    private boolean showDelete;

    /**
     * Keeping the values in the arguments rather than only in fields lets them survive when the
     * system recreates the fragment.
     */
    public static FullImageReportDialog newInstance(ReportImageModel data, boolean showDelete) {
        FullImageReportDialog dialog = new FullImageReportDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putBoolean("show_delete", showDelete);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Reads back the two keys written by newInstance and requires that arguments were set.
        data = (ReportImageModel) args.getSerializable("data");
        showDelete = args.getBoolean("show_delete");
    }

    private OnDialogClickListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment takes precedence over the activity when both implement the listener.
        // If neither does, listener stays null and delete only closes the dialog.
        if (getParentFragment() instanceof OnDialogClickListener) {
            listener = (OnDialogClickListener) getParentFragment();
        } else if (context instanceof OnDialogClickListener) {
            listener = (OnDialogClickListener) context;
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_full_image_report, container, false);
        ZoomImageView ivZoom = view.findViewById(R.id.ivZoom);
        // Zoom scale is limited to the range 1 to 3.
        ivZoom.setScaleRange(1f, 3.0f);
        ProgressBar pbLoading = view.findViewById(R.id.pbLoading);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state,
        // where a plain dismiss would throw.
        ivClose.setOnClickListener(v -> dismissAllowingStateLoss());
        ivZoom.setDoubleTapToZoom(true);
        ivZoom.setAutoCenter(true);
        Button btDelete = view.findViewById(R.id.btDelete);
        if (showDelete) {
            btDelete.setVisibility(View.VISIBLE);
            btDelete.setOnClickListener(v -> {
                // Hand the image back to the host so it can be deleted
                if (listener != null) {
                    // The host receives code 16 with the image model as the payload.
                    listener.onDataReceiverDialog(16, data);
                }
                dismissAllowingStateLoss();
            });
        }
        // Prefers the full-size path and falls back to the image path when the full path is empty.
        String path = !StringUtils.isEmpty(data.getFullPath()) ? data.getFullPath() : data.getImagePath();
        // For a path starting with http the progress bar is made visible before loading. Any other
        // path, including an empty one, is passed to the same loader without showing it first.
        if (!StringUtils.isEmpty(path) && path.startsWith("http")) {
            pbLoading.setVisibility(View.VISIBLE);
            ImageLoader.imageReport(getActivity(), path, ivZoom, pbLoading);
        } else {
            ImageLoader.imageReport(getActivity(), path, ivZoom, pbLoading);
        }
        return view;
    }

}
