/*
 * Lets a driver photograph an invoice with the camera and send it for the request id passed in the
 * launching intent. onCreate reads the id, wires the click handling and, on a fresh start, opens
 * the camera at once; the photo goes to a file whose path is kept in imageUrl and carried across
 * recreation through the saved state. Save hands that path and the id to the injected presenter,
 * which answers through showData, and a successful response closes the screen. The presenter is
 * attached in onCreate and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.mcc;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class UploadMCCInvoiceActivity extends Hilt_UploadMCCInvoiceActivity implements View.OnClickListener, UploadMccInvoiceContract.View {

    @Inject
    UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View> mPresenter;


    private Button btSave;
    private String requestId;
    private ImageView ivContent;
    private String imageUrl;

    /**
     * The "request_id" extra key must match the one read back in onCreate.
     */
    public static Intent newIntent(Context context, String request_id) {
        Intent intent = new Intent(context, UploadMCCInvoiceActivity.class);
        intent.putExtra("request_id", request_id);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(vn.vallatec.taxi.driver.R.layout.activity_upload_mcc_invoice);
        // Attached before the empty-id check, so an activity that finishes at once still has an
        // attached presenter for onDestroy to detach.
        mPresenter.onAttach(this);
        requestId = getIntent().getStringExtra("request_id");

        // Without a request id there is nothing to upload against, so the screen closes before any
        // view is wired.
        if (StringUtils.isEmpty(requestId)) {
            finish();
            return;
        }

        ((ImageView) findViewById(R.id.ivClose)).setOnClickListener(this);

        // Taps on the root container only hide the soft keyboard (see the clRoot case).
        findViewById(R.id.clRoot).setOnClickListener(this);

        ivContent = findViewById(R.id.ivContent);

        Button btUpload = findViewById(R.id.btUpload);
        btUpload.setOnClickListener(this);
        btSave = findViewById(R.id.btSave);
        btSave.setOnClickListener(this);

        // Only a first creation opens the camera automatically; after recreation the path of the
        // photo already taken is restored instead, so a rotation does not relaunch the camera.
        if (savedInstanceState == null) {
            onClick(btUpload);
        } else {
            imageUrl = savedInstanceState.getString("image_url");
        }

        // Tints the header and both buttons with colors from the presenter's cached data model.
        BackgroundManager.updateBackgroundView(findViewById(R.id.flTop),mPresenter.getCacheDataModel().getColorPrimary());
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(findViewById(R.id.btUpload),mPresenter.getCacheDataModel().getColorButtonDefault());
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(findViewById(R.id.btSave),mPresenter.getCacheDataModel().getColorButtonDefault());


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btUpload:
                // Checks run in order: any camera on the device, then the CAMERA permission, then
                // some activity that handles ACTION_IMAGE_CAPTURE; the first two failures show a
                // toast, and a missing permission is also requested with code 1024.
                PackageManager manager = getPackageManager();
                if (manager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Ensure that there's a camera activity to handle the intent
                        File photoFile = null;
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            try {
                                // imageUrl is set before the camera starts so the path is known
                                // when the result arrives; if the file cannot be created, both are
                                // cleared and the camera is not launched.
                                photoFile = VindotcomUtils.createImageFile(this);
                                imageUrl = photoFile.getAbsolutePath();
                            } catch (IOException ex) {
                                ex.fillInStackTrace();
                                photoFile = null;
                                imageUrl = null;
                            }
                            if (photoFile != null) {
                                // The camera app writes the full image to this content URI; the
                                // authority must match the FileProvider declared for the app.
                                Uri photoURI = FileProvider.getUriForFile(this,
                                        "vntaxi.g7.driver.android.fileprovider",
                                        photoFile);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                // Request code 7 is the one onActivityResult checks.
                                startActivityForResult(intent, 7);
                            }
                        }
                    } else {
                        Toast.makeText(this, "Vui lo\u0300ng c\u00e2\u0301p quy\u00ea\u0300n s\u01b0\u0309 du\u0323ng camera m\u01a1\u0301i s\u01b0\u0309 du\u0323ng ti\u0301nh n\u0103ng na\u0300y.", Toast.LENGTH_SHORT).show();
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1024);
                    }
                } else {
                    Toast.makeText(this, "Thi\u00ea\u0301t bi\u0323 kh\u00f4ng h\u00f4\u0303 tr\u01a1\u0323 camera.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btSave:
                // imageUrl is null before any capture, after a cancelled capture and after a
                // failed file creation, so all three stop here with a toast.
                if (StringUtils.isEmpty(imageUrl)) {
                    Toast.makeText(this, "Vui lo\u0300ng ta\u0309i a\u0309nh l\u00ean", Toast.LENGTH_LONG).show();
                    return;
                }
                uploadFile();

                break;
            case R.id.ivClose:
                finish();
                break;
            case R.id.clRoot:
                KeyboardUtils.hideKeyboard(getCurrentFocus(), this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the file at imageUrl holds the photo, so it is previewed and Save is shown;
        // any other result drops the path so Save refuses it.
        if (requestCode == 7) {
            if (resultCode == RESULT_OK) {
                ImageLoader.imageClient(this, imageUrl, ivContent);
                btSave.setVisibility(View.VISIBLE);
            } else {
                imageUrl = null;
            }
        }
    }

    @Override
    public void showData(DataParser<?> _data) {
        // Called by the presenter on the main thread for both outcomes; null means the request
        // failed. The server message is preferred over the network error text, and the screen
        // closes only when the response reports no error, so the driver can retry otherwise.
        hideProgressDialog();
        if (_data == null) {
            Toast.makeText(this, R.string.error_network, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, !StringUtils.isEmpty(_data.getMessage()) ? _data.getMessage() : getString(R.string.error_network), Toast.LENGTH_LONG).show();
            if (_data.isNotError())
                finish();
        }
    }

    private void uploadFile() {
        // The dialog stays up until showData hides it.
        showProgressDialog();
        mPresenter.uploadInvoice(imageUrl, requestId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the activity is recreated.
        outState.putString("image_url", imageUrl);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the presenter stops referring to this view.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
