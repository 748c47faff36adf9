/*
 * Collects a positive distance, a camera photo and a time, then hands them to the host activity to
 * start or end a tour. newInstance stores the start/end flag as an argument, and onCreate reads it
 * back. onAttach requires the host to implement OnDialogClickListener. A photo path moves from
 * imageUrlTemplate to imageUpload only when the camera returns RESULT_OK. A chosen time passes
 * through calendarTemp, first via a time picker and then a date picker, before being copied into
 * calendar. Confirm checks the distance and the photo, formats calendar, calls
 * onDataReceiverDialog and dismisses.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

/**
 * Hilt injects cacheDataModel when the fragment attaches, so it is set by onViewCreated, where the
 * confirm button's background colour is read from it.
 */
@AndroidEntryPoint
public class FormInputStartTourDialog extends Hilt_FormInputStartTourDialog {
    @Inject
    CacheDataModel cacheDataModel;
    private OnDialogClickListener listener;
    private ImageView ivImageUpload;
    private TextView etTime;
    private EditText etDistance;
    /**
     * Path of the accepted photo; it stays empty until a capture returns RESULT_OK, and confirm
     * will not proceed while it is empty.
     */
    private String imageUpload;
    /**
     * Path of the file handed to the camera for the capture in progress; it is cleared on both
     * success and failure, so it never outlives one launch.
     */
    private String imageUrlTemplate;
    /**
     * Selects which of two title and time-label texts is shown, and is passed back unchanged on
     * confirm.
     */
    private boolean isStart = false;

    public static FormInputStartTourDialog newInstance(boolean isStart) {
        FormInputStartTourDialog dialog = new FormInputStartTourDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_start", isStart);
        dialog.setArguments(bundle);
        // Not cancelable, so back presses and outside taps do nothing; only the close and confirm
        // buttons dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the dialog was built through newInstance; without arguments getArguments()
        // returns null and this line throws.
        isStart = getArguments().getBoolean("is_start");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement OnDialogClickListener, otherwise this cast throws
        // ClassCastException on attach.
        listener = (OnDialogClickListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_form_input_start_tour, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.tvTitle);
        if (isStart) {
            title.setText("Nhập thông tin để bắt đầu chuyến");
        } else {
            title.setText("Nhập thông tin để kết thúc chuyến");
        }

        etDistance = view.findViewById(R.id.etDistance);
        ivImageUpload = view.findViewById(R.id.ivImageUpload);
        ivImageUpload.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(etDistance, getActivity());
            openCamera();
        });

        etTime = view.findViewById(R.id.etTime);
        TextView tvTimeTitle = view.findViewById(R.id.tvTimeTitle);
        if (isStart) {
            tvTimeTitle.setText("Thời gian bắt đầu");
        } else {
            tvTimeTitle.setText("Thời gian kết thúc chuyến");
        }

        // Starts a two-step pick: the time picker, seeded from calendar, chains into the date
        // picker through timeListener.
        etTime.setOnClickListener(v -> {
            TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), timeListener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
            timePickerDialog.show();
            // Buttons can only be recoloured after show(), because the picker dialog's buttons do
            // not exist before it is shown.
            timePickerDialog.getButton(TimePickerDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            timePickerDialog.getButton(TimePickerDialog.BUTTON_POSITIVE).setTextColor(Color.RED);
        });

        // Shows the initial value, which is the moment the fragment was constructed.
        updateTime();

        final Button btClose = view.findViewById(R.id.btDialogClose);
        final Button btConfirm = view.findViewById(R.id.btDialogConfirm);

        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btConfirm, cacheDataModel.getColorButtonDefault());

        btClose.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(etDistance, getActivity());
            dismissAllowingStateLoss();
        });

        btConfirm.setOnClickListener(v -> {
            KeyboardUtils.hideKeyboard(etDistance, getActivity());
            String strDistance = etDistance.getText().toString();
            // Starting at -1 routes an empty or non-numeric entry, which makes parseDouble throw,
            // into the <= 0 check; for example "" stays -1 and is rejected, while "12.5" passes.
            double distance = -1;
            try {
                distance = Double.parseDouble(strDistance);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (distance <= 0) {
                Toast.makeText(getActivity(), "Vui lòng nhập km của xe", Toast.LENGTH_LONG).show();
                return;
            }

            // Checked after the distance, so only one toast shows per tap.
            if (StringUtils.isEmpty(imageUpload)) {
                Toast.makeText(getActivity(), "Vui lòng chụp hình đồng hồ xe.", Toast.LENGTH_LONG).show();
                return;
            }

            // The sent format differs from the on-screen HH:mm dd-MM-yyyy; its seconds come from
            // calendar's construction time, because the pickers only set hour and minute.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Passes the flag, the parsed distance, the photo's local file path and the formatted
            // time to the host; dismissal follows only after this call returns.
            listener.onDataReceiverDialog(14, isStart, distance, imageUpload, dateFormat.format(calendar.getTime()));
            dismissAllowingStateLoss();
        });
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    /**
     * calendar holds the accepted time that is shown and sent, while calendarTemp buffers picker
     * values until the date step passes the range check, so a rejected pick leaves calendar
     * unchanged.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final Calendar calendarTemp = Calendar.getInstance();

    TimePickerDialog.OnTimeSetListener timeListener = (view, hourOfDay, minute) -> {
        calendarTemp.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendarTemp.set(Calendar.MINUTE, minute);
        // The date picker is seeded from the accepted calendar, not from calendarTemp, so it opens
        // on the last accepted date.
        DatePickerDialog datePicker = new DatePickerDialog(getContext(), this.dateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
        datePicker.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        datePicker.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(Color.RED);
    };

    DatePickerDialog.OnDateSetListener dateListener = (view, year, month, dayOfMonth) -> {
        calendarTemp.set(Calendar.YEAR, year);
        calendarTemp.set(Calendar.MONTH, month);
        calendarTemp.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Four hours in milliseconds: 4 * 3,600,000 = 14,400,000, and the L makes the product a
        // long.
        long time = 60 * 60 * 1000 * 4L;
        // Rejects a picked moment more than 4 hours before or after now; for example, with now at
        // 10:00, picking 14:30 is 4.5 h away and shows the toast, while 14:00 gives exactly 0 over
        // the limit and is accepted.
        if (Math.abs(calendarTemp.getTimeInMillis() - Calendar.getInstance().getTimeInMillis()) - time > 0) {
            Toast.makeText(getContext(), "Thời gian không được lệch quá 4h so với hiện tại!", Toast.LENGTH_LONG).show();
        } else {
            // Copies field by field rather than replacing the Calendar, so calendar keeps its own
            // instance and its seconds.
            calendar.set(Calendar.HOUR_OF_DAY, calendarTemp.get(Calendar.HOUR_OF_DAY));
            calendar.set(Calendar.MINUTE, calendarTemp.get(Calendar.MINUTE));
            calendar.set(Calendar.YEAR, calendarTemp.get(Calendar.YEAR));
            calendar.set(Calendar.MONTH, calendarTemp.get(Calendar.MONTH));
            calendar.set(Calendar.DAY_OF_MONTH, calendarTemp.get(Calendar.DATE));
            updateTime();
        }
    };

    private void updateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd-MM-yyyy");
        etTime.setText(sdf.format(calendar.getTime()));
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /**
     * Registered as a field initializer so it exists before the fragment is created, as the
     * Activity Result API requires; the callback reads no image data, because the camera writes
     * the photo straight to the EXTRA_OUTPUT file.
     */
    ActivityResultLauncher<Intent> startCamera = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    imageUpload = imageUrlTemplate;
                    imageUrlTemplate = null;
                    ImageLoader.image(getActivity(), imageUpload, ivImageUpload);
                } else {
                    // On cancel the previous imageUpload is kept, so an earlier accepted photo
                    // survives a cancelled retake.
                    imageUrlTemplate = null;
                }
            }
    );

    private void openCamera() {
        Activity activity = getActivity();
        // Three gates apply in order: the device has a camera, CAMERA permission is granted, and
        // some activity handles ACTION_IMAGE_CAPTURE; if only the last fails, nothing happens and
        // no toast is shown.
        if (activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = VindotcomUtils.createImageFile(activity);
                        imageUrlTemplate = photoFile.getAbsolutePath();
                    } catch (IOException ex) {
                        // No file exists on failure, so the template is cleared and the launch
                        // below is skipped.
                        ex.fillInStackTrace();
                        imageUrlTemplate = null;
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        Uri photoURI = FileProvider.getUriForFile(activity,
                                "vntaxi.g7.driver.android.fileprovider",
                                photoFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        startCamera.launch(takePictureIntent);
                    }
                }
            } else {
                Toast.makeText(activity, "Vui lo\u0300ng c\u00e2\u0301p quy\u00ea\u0300n s\u01b0\u0309 du\u0323ng camera m\u01a1\u0301i s\u01b0\u0309 du\u0323ng ti\u0301nh n\u0103ng na\u0300y.", Toast.LENGTH_SHORT).show();

                // Only requests the permission and returns without launching; the camera opens on
                // a later tap once the permission is granted.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1024);
            }
        } else {
            Toast.makeText(activity, "Thi\u00ea\u0301t bi\u0323 kh\u00f4ng h\u00f4\u0303 tr\u01a1\u0323 camera.", Toast.LENGTH_SHORT).show();
        }
    }
}
