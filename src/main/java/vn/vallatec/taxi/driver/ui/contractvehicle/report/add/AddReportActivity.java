/*
 * A screen for creating or editing a report tied to a booking id. It loads the report types
 * through the presenter and builds one checkbox per type. When a ReportModel arrives in the
 * intent, it fills in the money, content, checked types and existing images. Choosing an image
 * uploads it at once and adds the returned ReportImageModel to the upload view. Saving needs at
 * least one checked type and some content, then reads the current location, and only when a
 * location arrives does it pass everything to the presenter. Each presenter answer returns through
 * a show method, which hides the progress dialog opened before the request.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.add;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.nex3z.togglebuttongroup.MultiSelectToggleGroup;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.ReportImageModel;
import vn.vallatec.taxi.driver.data.models.xhd.ReportModel;
import vn.vallatec.taxi.driver.data.models.xhd.ReportTypeModel;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.widget.currencyedittext.CurrencyEditText;
import vn.vallatec.taxi.driver.widget.upload.UploadImageItem;
import vn.vallatec.taxi.driver.widget.upload.UploadImageView;

/**
 * The activity is its own click, image-choice and dialog listener, and the View the presenter
 * calls back; the presenter is attached in onCreate and detached in onDestroy.
 */
public class AddReportActivity extends Hilt_AddReportActivity implements View.OnClickListener  , UploadImageView.OnChooseImageListener,  OnDialogClickListener, AddReportContract.View {
    /**
     * Created in onCreate and used only by saveReport, to read one current location per save
     * attempt.
     */
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * requestBookingId is required, since onCreate closes the screen when it is empty; a non-null
     * ReportModel switches the screen into edit mode and travels as a Serializable extra, matching
     * getSerializableExtra in onCreate.
     */
    public static Intent newIntent(Context context, String requestBookingId,  ReportModel data) {
        Intent intent  = new Intent(context, AddReportActivity.class);
        intent.putExtra("request_booking_id", requestBookingId);
        if (data != null){
            intent.putExtra("data", data);
        }
        return intent;
    }
    private EditText etContent;
    /**
     * Sent with every image upload and every save.
     */
    private String requestBookingId;
    private CurrencyEditText etMoney;
    private UploadImageView uploadView;
    private MultiSelectToggleGroup btToggleGroup;
    /**
     * Server ids of existing images the user removed while editing, collected in
     * onDataReceiverDialog and handed to addEditReport as deleteImagesId.
     */
    private ArrayList<Integer> deleteImagesId;

    /**
     * Hidden while the report types load and shown only once they arrive.
     */
    private View rlRoot;
    /**
     * The report being edited, or null when creating; it decides whether Cancel shows, whether
     * image deletions are recorded and whether addEditReport receives an id.
     */
    private ReportModel data;
    /**
     * Set by AddReportActivity_MembersInjector.injectMPresenter, which assigns the field directly,
     * so it must stay non-private.
     */
    @Inject
    AddReportContract.Presenter<AddReportContract.View> mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_report);
        // Attached first so the callbacks started by loadConfig below have a view to reach.
        mPresenter.onAttach(this);

        // Null when the intent carries no "data" extra, which means create mode.
        data = (ReportModel) getIntent().getSerializableExtra("data");

        requestBookingId = getIntent().getStringExtra("request_booking_id");
        // Without a booking id nothing can be uploaded or saved, so the screen closes; the return
        // skips view setup and the config load.
        if (StringUtils.isEmpty(requestBookingId)){
            finish();
            return;
        }

        setTitleHeader("Tạo báo cáo");
        Button btCancel = findViewById(R.id.btCancel);
        btCancel.setOnClickListener(this);
        Button btSave = findViewById(R.id.btSave);
        btSave.setOnClickListener(this);
        // Tints the save button with the colour from the presenter's cached data model.
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btSave, mPresenter.getCacheDataModel().getColorButtonDefault());
        // Must exist before any image-delete dialog result can arrive.
        deleteImagesId = new ArrayList<>();

        rlRoot =  findViewById(R.id.rlRoot);
        // Cancel is shown only in edit mode; create mode offers Save alone.
        btCancel.setVisibility( data == null ? View.GONE : View.VISIBLE);
        etMoney = (CurrencyEditText) findViewById(R.id.etMoney);
        // Starts empty; in edit mode buildCheckGroup sets a value only when the stored money is
        // above zero.
        etMoney.setText("");
        etContent = (EditText) findViewById(R.id.etContent);
        uploadView = (UploadImageView) findViewById(R.id.uploadView);
        // Image picks come back through onChooseImageUpload.
        uploadView.setListener(this);
        btToggleGroup = findViewById(R.id.btToggleGroup);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Permission is asked for up front so a location can be read at save time.
        requestPermissionLocation();
        // Hides the form until the report types arrive.
        loadConfig();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btCancel){
            finish();
        }else if (view.getId() == R.id.btSave){
            saveReport();
        }
    }

    @Override
    public void onChooseImageUpload(String urlImage) {
        // The progress dialog stays open until showDataUpload hides it.
        showProgressDialog();
        mPresenter.uploadImageReport(requestBookingId, urlImage);
    }

    @Override
    public void onDataReceiverDialog(int _requestCode, Object... _data) {
        // 16: confirmation to delete a report image
        if (_requestCode == 16){
            // The dialog passes the ReportImageModel to delete as its first data item.
            ReportImageModel obj = (ReportImageModel) _data[0];
            ArrayList<ReportImageModel> images = uploadView.getImages();
            // Ids are recorded only in edit mode and only for images with a positive id; an image
            // with id zero or below is removed from the view without being tracked.
            if(data != null){
                if(obj.getId() > 0)
                    deleteImagesId.add(obj.getId());
            }
            // A model not found in the list gives -1, and then nothing is removed.
            int position = images.indexOf(obj);
            if (position >= 0){
                uploadView.deleteImage(position + 1);
            }
        }
    }

    @Override
    public void showDataConfig(ArrayList<ReportTypeModel> data, String mess) {
        hideProgressDialog();
        // A null list means the load failed; the message shown falls back to the network error
        // text, and dismissing it closes the screen because the form cannot work without types.
        if (data != null){
            buildCheckGroup(data);
            rlRoot.setVisibility(View.VISIBLE);
        }else{
            showDialogMessage(StringUtils.isEmpty(mess) ? getString(R.string.error_network) : mess, v -> finish());
        }
    }

    @Override
    public void showDataUpload(ReportImageModel data, String imageUrl, String mess) {
        hideProgressDialog();
        // On success the item shows the local file path and carries the server model; a failure
        // only shows a toast and leaves the list unchanged.
        if (data != null){
            uploadView.addImage(new UploadImageItem<>(0, imageUrl, data));
        }else{
            Toast.makeText(this,  StringUtils.isEmpty(mess) ? getString(R.string.error_network) : mess, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showData(DataParser data, String mess) {
        hideProgressDialog();
        // RESULT_OK is set before the dialog so the caller gets it when the dialog closes the
        // screen; a failure keeps the screen open so the user can try again.
        if (data != null && data.isNotError()){
            setResult(RESULT_OK);
            showDialogMessage(data.getMessage(), v-> finish());

        }else{
            showDialogMessage(StringUtils.isEmpty(mess) ? getString(R.string.error_network) : mess);
        }
    }


    private void loadConfig(){
        showProgressDialog();
        // Hidden before the request so the form never shows without its checkboxes.
        rlRoot.setVisibility(View.GONE);
        mPresenter.loadConfig();
    }

    /**
     * buildCheckGroup set each checkbox's view id to its report type id, so the checked view ids
     * are the selected type ids. LinkedHashSet keeps them in display order, and children that are
     * not CheckBoxes are skipped.
     */
    public Set<Integer> getCheckedIds(){
        Set<Integer> ids = new LinkedHashSet<>();
        for (int i = 0; i < btToggleGroup.getChildCount(); i++) {
            View btChild = btToggleGroup.getChildAt(i);
            if (btChild instanceof CheckBox && ((CheckBox)btChild).isChecked()){ ids.add(btChild.getId() );}
        }
        return ids;
    }

    /**
     * Only validation and the location request happen here; the submit itself runs later in the
     * success listener.
     */
    private void saveReport(){
        Set<Integer> ids = getCheckedIds();
        if (ids.size() <= 0){
            Toast.makeText(this, "Vui lòng chọn mục báo cáo", Toast.LENGTH_LONG).show();
            return;
        }else{
            // Ids 3 and 7 build "3,7,", and the substring in the success listener cuts the
            // trailing comma to send "3,7".
            StringBuilder builder = new StringBuilder();
            for (Integer id : ids){
                builder.append(id);
                builder.append(",");
            }
            if(etContent.getText().length() > 0){
                // The dialog opens before the location request; each failure branch below hides
                // it, and on success it stays open until showData.
                showProgressDialog();

                boolean hasLocationAccess = ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
                int locationMode =  hasLocationAccess ? LocationRequest.PRIORITY_HIGH_ACCURACY : LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;

                // This token never reports cancellation, so the request runs until it yields a
                // location, null or an error.
                fusedLocationClient.getCurrentLocation(locationMode,
                        new CancellationToken() {
                            @Override
                            public boolean isCancellationRequested() {
                                return false;
                            }

                            @NonNull
                            @Override
                            public CancellationToken onCanceledRequested(@NonNull OnTokenCanceledListener onTokenCanceledListener) {
                                return null;
                            }
                        })
                        .addOnSuccessListener(this, location -> {
                            // A null location is handled like a failure, and the save is
                            // abandoned.
                            if (location != null) {
                                saveReport(builder.substring(0, builder.length() - 1), location.getLatitude(), location.getLongitude());
                            }else{
                                hideProgressDialog();
                                Toast.makeText(getApplicationContext(), "Không lấy được vị trí", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .addOnFailureListener(this, e -> {
                            hideProgressDialog();
                            Toast.makeText(getApplicationContext(), "Không lấy được vị trí", Toast.LENGTH_SHORT).show();
                        });


            }else{
                Toast.makeText(this, "Vui lòng nhập nội dung báo cáo", Toast.LENGTH_LONG).show();
                return;
            }
        }
    }

    /**
     * Sends the current form state. Money is the raw numeric value, and the image list holds both
     * existing and new images for the presenter to filter. A null id selects add; a report id
     * selects edit.
     */
    private void saveReport(String value, double latitude, double longitude){
        ArrayList<ReportImageModel> images = uploadView.getImages();
        mPresenter.addEditReport(requestBookingId, value, etContent.getText().toString(),
                latitude, longitude, etMoney.getRawValue(), images, deleteImagesId,
                (data != null ? data.getId() : null));
    }

    private void buildCheckGroup(ArrayList<ReportTypeModel> data){
        // The group is rebuilt from scratch so a repeated load does not duplicate boxes, and
        // check(-1) clears any earlier selection.
        btToggleGroup.removeAllViews();
        btToggleGroup.check(-1);

        for (ReportTypeModel obj : data){
            CheckBox bt = new CheckBox(this);
            // The view id doubles as the report type id that getCheckedIds reads back.
            bt.setId(obj.getId());
            bt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bt.setTextColor( ContextCompat.getColor(this, R.color.black));
            bt.setText(obj.getName());
            bt.setTextSize(11f);

            btToggleGroup.addView(bt);
        }

        //edit
        if (data != null &&  this.data != null){
            // Money of zero or below leaves the field empty.
            if(this.data.getMoney() > 0) etMoney.setValue(this.data.getMoney());
            etContent.setText( this.data.getReportContent());

            // Stored types are a comma-separated id list such as "3,7", and each type whose id
            // appears in it is checked.
            String[] selects = this.data.getReportTypeList().split(",");

            for (ReportTypeModel obj : data){
                for (String check :selects){
                    // A part that is not an integer, such as the empty string left by an empty
                    // list, throws and is skipped.
                    try {
                        if(Integer.parseInt(check) == obj.getId()){
                            btToggleGroup.check(obj.getId());
                            break;
                        }
                    }catch (Exception e){e.printStackTrace();}
                }
            }


            if (this.data.getImages() != null){
                for (ReportImageModel obj : this.data.getImages()){
                    // Existing images keep their server id both as the item id and inside the
                    // model.
                    uploadView.addImage(new UploadImageItem<>(obj.getId(), obj.getImagePath(), obj));
                }
            }
        }

        btToggleGroup.invalidate();
    }

    @Override
    protected void onDestroy() {
        // Pairs with onAttach in onCreate.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed on to the upload view.
        uploadView.onActivityResult(requestCode, resultCode, data);

    }


    private void requestPermissionLocation() {
        // Ask for location permissions only when neither is granted yet.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED) {

        } else if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED){

        }else{
            // Both permissions are requested so the user may grant either; the result is not
            // inspected, and saveReport checks permission again on its own.
            locationPermissionRequest.launch(new String[] {
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION});
        }
    }
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<String[]> locationPermissionRequest =
            registerForActivityResult(new ActivityResultContracts
                            .RequestMultiplePermissions(), result -> {
                    }
            );
}
