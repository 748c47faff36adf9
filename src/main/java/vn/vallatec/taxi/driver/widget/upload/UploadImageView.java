/*
 * Shows a three-column grid of upload tiles and adds photos taken with the device camera. Taps on
 * the grid reach onRecyclerItemClick through RecyclerTouchListener: the first tile starts the
 * camera and other tiles open FullImageReportDialog. openCamera saves the target file path in
 * imageUrlTemplate, and onActivityResult later hands that path to the OnChooseImageListener, which
 * needs the host to pass the activity result to this view. Tiles change only through addImage and
 * deleteImage, and getImages collects their ReportImageModel data.
 */
package vn.vallatec.taxi.driver.widget.upload;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.ReportImageModel;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.FullImageReportDialog;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class UploadImageView extends FrameLayout implements RecyclerItemClickListener {

    private UploadImageAdapter adapter;
    /**
     * Kept for casts to Activity, so the view must be created with an Activity context.
     */
    private Context context;
    private OnChooseImageListener listener;
    /**
     * Absolute path of the file that the pending camera capture writes to; null when no capture is
     * pending.
     */
    private String imageUrlTemplate;

    public UploadImageView(Context context) {
        super(context);
        addView(context);
    }

    public UploadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(context);
    }

    public UploadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(context);
    }

    public UploadImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        addView(context);
    }

    private void addView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_upload_report, this, true);
        RecyclerView rvUpload = view.findViewById(R.id.rvUpload);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        this.adapter = new UploadImageAdapter(context);
        rvUpload.setLayoutManager(gridLayoutManager);
        rvUpload.setAdapter(adapter);
        // Sends taps on grid items to onRecyclerItemClick of this view.
        rvUpload.addOnItemTouchListener(new RecyclerTouchListener(context, rvUpload, this));
    }

    public void addImage(UploadImageItem item) {
        adapter.addData(item);
    }

    public void deleteImage(int imagePosition) {
        adapter.deleteData(imagePosition);
    }

    /**
     * Skips items without data, which includes the placeholder at index 0. Any data that is not
     * null must be a ReportImageModel, or the cast throws ClassCastException.
     */
    public ArrayList<ReportImageModel> getImages() {
        ArrayList<UploadImageItem> data = adapter.getData();
        ArrayList<ReportImageModel> images = new ArrayList<>();

        for (UploadImageItem item : data) {
            if (item == null || item.getData() == null) continue;
            images.add((ReportImageModel) item.getData());
        }

        return images;
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // Ignores positions past the end of the adapter's list.
        if (position >= adapter.getSize()) return;

        // Position 0 is the placeholder tile added by the adapter.
        if (position == 0) {
            openCamera();
        } else {
            Object data = adapter.getData().get(position).getData();
            // Only ReportImageModel data opens the dialog, and showing it needs an
            // AppCompatActivity context.
            if (data instanceof ReportImageModel) {
                FullImageReportDialog.newInstance((ReportImageModel) data, true).showDialogFragment(
                        ((AppCompatActivity) getContext()).getSupportFragmentManager(), "FullImageReportDialog");
            }
        }
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {

    }

    private void openCamera() {
        Activity activity = (Activity) this.context;
        // The checks run in order: camera hardware, then the CAMERA permission, then an app that
        // handles the capture intent. If no app handles the intent, nothing happens.
        if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    try {
                        File photoFile = VindotcomUtils.createImageFile(activity);
                        imageUrlTemplate = photoFile.getAbsolutePath();
                        // The file is shared with the camera app as a FileProvider content URI
                        // passed in EXTRA_OUTPUT, so the photo is written to the path held in
                        // imageUrlTemplate.
                        Uri photoURI = FileProvider.getUriForFile(activity, "vntaxi.g7.driver.android.fileprovider", photoFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // Request code 7 is the value that onActivityResult matches.
                        activity.startActivityForResult(intent, 7);
                    } catch (IOException e) {
                        // If the file cannot be created, the camera is not started and no path is
                        // kept.
                        e.fillInStackTrace();
                        imageUrlTemplate = null;
                    }
                }

            } else {
                // Without the permission a toast is shown and CAMERA is requested with code 1024.
                // This class has no handler for the permission result, so the user has to tap the
                // tile again after granting it.
                Toast.makeText(context, "Vui lo\u0300ng c\u00e2\u0301p quy\u00ea\u0300n s\u01b0\u0309 du\u0323ng camera m\u01a1\u0301i s\u01b0\u0309 du\u0323ng ti\u0301nh n\u0103ng na\u0300y.", Toast.LENGTH_SHORT).show();
                String[] permission = new String[]{Manifest.permission.CAMERA};
                ActivityCompat.requestPermissions((Activity) context, permission, 1024);
            }
        } else {
            // A device without any camera only gets a toast.
            Toast.makeText(context, "Thi\u00ea\u0301t bi\u0323 kh\u00f4ng h\u00f4\u0303 tr\u01a1\u0323 camera.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On success the saved path goes to the listener. Any result with this code clears the
        // path, so a later result cannot reuse it.
        if (requestCode == 7) {
            if (resultCode == Activity.RESULT_OK && listener != null) {
                listener.onChooseImageUpload(imageUrlTemplate);
            }
            imageUrlTemplate = null;
        }
    }

    /**
     * Receives the captured file path; without a listener the photo is taken but not reported.
     */
    public void setListener(OnChooseImageListener listener) {
        this.listener = listener;
    }

    public interface OnChooseImageListener {
        void onChooseImageUpload(String path);
    }
}
