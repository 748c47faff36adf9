/*
 * Runs the driver's report screen: the driver picks photos, each one is uploaded as soon as it is
 * chosen, and then a title, notes and the uploaded images are submitted together. Picking and
 * removing photos go through ReportAdapter callbacks. Uploads and the submit go through the
 * presenter, which answers via the ReportContract.View methods on the UI thread. The adapter's
 * list and its placeholder flag are the shared state: the first item is an "add photo" tile until
 * five real images are present.
 */
package vn.vallatec.taxi.driver.ui.support.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.theartofdev.edmodo.cropper.CropImage;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.UploadReport;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;

@AndroidEntryPoint
public class ReportActivity extends Hilt_ReportActivity implements ReportAdapter.ReportImageClick, View.OnClickListener, ReportContract.View {

    @Inject
    ReportAdapter adapter;

    @Inject
    ReportContract.Presenter<ReportContract.View> mPresenter;

    private EditText etNotes;
    private EditText etTitle;

    /**
     * Builds an explicit intent for this screen; the screen needs no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ReportActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleHeader("Report");
        setContentView(R.layout.activity_report);

        // Attaches the view before any presenter call so that results have somewhere to go;
        // onDestroy detaches it.
        mPresenter.onAttach(this);
        adapter.setListener(this);
        // Seeds the list with a placeholder that has no URI and sets the flag to true. The adapter
        // draws position 0 with a null URI as the upload tile, so this item must stay first.
        adapter.addItem(new ReportAdapter.ReportImage(null));
        adapter.addRemoveIconUpload(true);

        RecyclerView rcImage = findViewById(R.id.rvImages);

        rcImage.setHasFixedSize(true);
        // Five columns, so at most five images fit in one row; showData caps the images at five.
        rcImage.setLayoutManager(new GridLayoutManager(this, 5));
        rcImage.setAdapter(adapter);

        Button btOk = findViewById(R.id.btSubmit);

        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btOk, mPresenter.getCacheDataModel().getColorButtonDefault());

        btOk.setOnClickListener(this);

        etNotes = findViewById(R.id.etNotes);
        etTitle = findViewById(R.id.etTitle);

        // Tapping empty space on the root layout is a way to leave both text fields.
        findViewById(R.id.clRoot).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btSubmit:
                submitReport();
                break;
            case R.id.clRoot:
                // Hiding the keyboard alone leaves the cursor in the field, so each focused field
                // also loses focus.
                KeyboardUtils.hideKeyboard(getCurrentFocus(), this);

                if (etTitle.isFocused()) {
                    etTitle.clearFocus();
                }

                if (etNotes.isFocused()) {
                    etNotes.clearFocus();
                }

                break;
        }
    }

    @Override
    public void onReportImageClick(int position, boolean isUpload) {
        // The upload tile only opens the image picker; the upload itself starts in
        // onActivityResult.
        if (isUpload) {
            CropImage.startPickImageActivity(this);
        } else {
            // Removes a real image. If the placeholder had been dropped at the cap, it is put back
            // at position 0. Example: five images and no tile, remove one, leaving four images
            // plus the tile, five items in all.
            adapter.removeItem(position);
            adapter.notifyItemRemoved(position);

            if (!adapter.isContentUpload()) {
                adapter.addItem(0, new ReportAdapter.ReportImage(null));
                adapter.addRemoveIconUpload(true);
                adapter.notifyItemInserted(0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 200 leads to an upload; a cancelled pick does
        // nothing.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            uploadImage(imageUri);
        }
    }

    @Override
    public void showError(String _msg) {
        hideProgressDialog();
        // A null or empty message falls back to the generic network error text.
        showDialogMessage(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
    }

    @Override
    public void showData(UploadReport _data, Uri _uri) {
        hideProgressDialog();
        // The new item keeps both the server image from the upload and the local URI used to draw
        // the thumbnail.
        adapter.addItem(new ReportAdapter.ReportImage(_data.getImage(), _uri));
        adapter.notifyItemInserted(adapter.getItemCount() - 1);

        // Example: tile plus four images is five items, so nothing changes; a fifth upload makes
        // six, and the tile at 0 is removed, leaving exactly five images.
        if (adapter.isContentUpload() && adapter.getItemCount() > 5) {
            adapter.removeItem(0);
            adapter.addRemoveIconUpload(false);
            adapter.notifyItemRemoved(0);
        }
    }

    private void uploadImage(Uri uri) {
        showProgressDialog();
        mPresenter.uploadImage(this, uri);
    }


    @Override
    public void showErrorSubmit(String _msg) {
        hideProgressDialog();
        showDialogMessage(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
    }

    @Override
    public void showSuccessSubmit(String _msg) {
        hideProgressDialog();
        // The dialog cannot be dismissed; confirming it closes the screen.
        new MaterialDialog.Builder(this)
                .content(_msg)
                .positiveText(R.string.btn_agree)
                .cancelable(false)
                .onPositive((dialog, which) -> finish())
                .show();
    }

    /**
     * Validates in order (at least one image, then title, then notes) and stops at the first
     * failure with a message. Nothing is sent until all three pass.
     */
    private void submitReport() {
        String title = etTitle.getText().toString();
        String notes = etNotes.getText().toString();

        // The upload placeholder item is not an image
        int imageCount = adapter.getItemCount() - (adapter.isContentUpload() ? 1 : 0);
        if (imageCount <= 0) {
            showDialogMessage("Vui lòng thêm ảnh mô tả.");
            return;
        }

        // Titles of up to three characters are rejected: "abc" fails, "abcd" passes.
        if (title.length() <= 3) {
            showDialogMessage("Vui lòng thêm tiêu đề.");
            return;
        }

        // Notes need at least six characters.
        if (notes.length() <= 5) {
            showDialogMessage("Vui lòng thêm chi tiết nội dung.");
            return;
        }

        showProgressDialog();

        // The list still holds the placeholder when present; the presenter sends only items that
        // have an image URL.
        mPresenter.submitReport(etTitle.getText().toString(), etNotes.getText().toString(), adapter.getData());
    }

    @Override
    protected void onDestroy() {
        // Detaching first means results that arrive late are not sent to a destroyed screen.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
