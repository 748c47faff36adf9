/*
 * Screen for adding, editing or deleting one time-off request for a driver or a vehicle. onCreate
 * reads the extras written by newIntent and prefills dateStart and dateEnd, either from an
 * existing TimeOffModel or from a selected day. The date and time dialogs share two listeners that
 * decide which field to change from typePicker. OK checks the note and checkTime before calling
 * the presenter's insertOrUpdate, and Delete calls delete. The presenter answers through showData.
 * The presenter is attached in onCreate and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar.add;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.DriverModel;
import vn.vallatec.taxi.driver.data.models.xhd.TimeOffModel;
import vn.vallatec.taxi.driver.data.models.xhd.VehicleModel;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;

@AndroidEntryPoint
public class AddEventActivity extends Hilt_AddEventActivity implements View.OnClickListener, AddEventContract.View {

    @Inject
    AddEventContract.Presenter<AddEventContract.View> mPresenter;

    TextView tvDateOffStart, tvTimeOffStart, tvDateOffEnd, tvTimeOffEnd;
    EditText tvNotes;

    private TimeOffModel timeOff;
    private VehicleModel vehicleModel;
    private DriverModel driverModel;
    /**
     * Working start and end of the request; the picker listeners change them in place and OK sends
     * them to the presenter.
     */
    Calendar dateStart, dateEnd;

    /**
     * 1 start date, 2 end date, 3 start time, 4 end time; set just before a dialog opens. The
     * listeners test only 1 and 3, so any other value updates the end.
     */
    private int typePicker;

    /**
     * Extra keys must match the ones onCreate reads. Driver and vehicle are only stored when
     * non-null, so the missing one reads back as null. A timeSelected of 0 or less means no
     * preselected day.
     */
    public static Intent newIntent(Context context, TimeOffModel timeOff, DriverModel driver, VehicleModel vehicle, boolean isOwner, long timeSelected) {
        Intent intent = new Intent(context, AddEventActivity.class);
        intent.putExtra("data", timeOff);
        intent.putExtra("is_owner", isOwner);
        intent.putExtra("time_selected", timeSelected);
        if (driver != null)
            intent.putExtra("driver", driver);
        if (vehicle != null)
            intent.putExtra("vehicle", vehicle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_event);
        // Attached before anything else so the view setup below can already call
        // mPresenter.getCacheDataModel().
        mPresenter.onAttach(this);
        timeOff = (TimeOffModel) getIntent().getSerializableExtra("data");
        vehicleModel = (VehicleModel) getIntent().getSerializableExtra("vehicle");
        driverModel = (DriverModel) getIntent().getSerializableExtra("driver");
        boolean isOwner = getIntent().getBooleanExtra("is_owner", false);
        // Without a driver or a vehicle there is no target for the request, so the screen closes
        // and the return skips all view setup.
        if (vehicleModel == null && driverModel == null) {
            onBackPressed();
            return;
        } else if (isOwner)
            setTitleHeader("Xin nghỉ phép");
        else if (driverModel != null)
            setTitleHeader("Xin nghỉ phép " + driverModel.getFullname());
        else
            setTitleHeader("Xin nghỉ phép " + vehicleModel.getTaxiCode());
        tvDateOffStart = findViewById(R.id.tvDateOffStart);
        tvDateOffStart.setOnClickListener(this);
        tvTimeOffStart = findViewById(R.id.tvTimeOffStart);
        tvTimeOffStart.setOnClickListener(this);
        tvDateOffEnd = findViewById(R.id.tvDateOffEnd);
        tvDateOffEnd.setOnClickListener(this);
        tvTimeOffEnd = findViewById(R.id.tvTimeOffEnd);
        tvTimeOffEnd.setOnClickListener(this);
        tvNotes = findViewById(R.id.tvNotes);
        Button btOK = findViewById(R.id.btOK);
        btOK.setOnClickListener(this);
        Button btDelete = findViewById(R.id.btDelete);
        btDelete.setOnClickListener(this);
        View tvTitle1 = findViewById(R.id.tvTitle1);
        View tvTitle2 = findViewById(R.id.tvTitle2);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btOK, mPresenter.getCacheDataModel().getColorButtonDefault());
        BackgroundManager.updateBackgroundView(tvTitle1, mPresenter.getCacheDataModel().getColorPrimary());
        BackgroundManager.updateBackgroundView(tvTitle2, mPresenter.getCacheDataModel().getColorPrimary());
        // Edit mode: Delete is made visible, OK is relabelled, and the stored times are shown with
        // seconds zeroed.
        if (timeOff != null) {
            btDelete.setVisibility(View.VISIBLE);
            btOK.setText(R.string.update);
            dateStart = timeOff.getStartDate();
            dateStart.set(Calendar.SECOND, 0);
            dateEnd = timeOff.getEndDate();
            dateEnd.set(Calendar.SECOND, 0);
            setDate(dateEnd, tvDateOffEnd);
            setDate(dateStart, tvDateOffStart);
            setTime(dateEnd.get(Calendar.HOUR_OF_DAY), dateEnd.get(Calendar.MINUTE), tvTimeOffEnd);
            setTime(dateStart.get(Calendar.HOUR_OF_DAY), dateStart.get(Calendar.MINUTE), tvTimeOffStart);
            tvNotes.setText(StringUtils.isEmpty(timeOff.getNote()) ? "" : timeOff.getNote());
        } else {
            // New mode: start and end both default to the current whole hour. Example: opened at
            // 14:37, both become 14:00, so checkTime returns 1 (start already past) until the user
            // changes them.
            long time = getIntent().getLongExtra("time_selected", 0);
            dateStart = Calendar.getInstance(new Locale("vi"));
            dateStart.set(Calendar.SECOND, 0);
            dateStart.set(Calendar.MINUTE, 0);
            dateEnd = Calendar.getInstance(new Locale("vi"));
            dateEnd.set(Calendar.SECOND, 0);
            dateEnd.set(Calendar.MINUTE, 0);
            // A positive time_selected moves both fields to that day but keeps the current hour.
            // The default of 0 keeps today.
            if (time > 0) {
                Calendar c = Calendar.getInstance(new Locale("vi"));
                c.setTimeInMillis(time);
                int day = c.get(Calendar.DATE);
                int month = c.get(Calendar.MONTH);
                int year = c.get(Calendar.YEAR);
                dateStart.set(year, month, day);
                dateEnd.set(year, month, day);
            }
            setDate(dateEnd, tvDateOffEnd);
            setDate(dateStart, tvDateOffStart);
            // Minute is shown as 0 to match the MINUTE field zeroed above.
            setTime(dateEnd.get(Calendar.HOUR_OF_DAY), 0, tvTimeOffEnd);
            setTime(dateStart.get(Calendar.HOUR_OF_DAY), 0, tvTimeOffStart);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDateOffStart:
                typePicker = 1;
                // For a new request the date dialog opens on today rather than on the current
                // dateStart value.
                Calendar c = timeOff == null ? Calendar.getInstance(new Locale("vi")) :
                        timeOff.getStartDate();
                startDialogDate(c);
                break;
            case R.id.tvTimeOffStart:
                typePicker = 3;
                // Time dialogs open on the current value of the field being edited.
                startDialogTime(dateStart);
                break;
            case R.id.tvDateOffEnd:
                typePicker = 2;
                Calendar c2 = timeOff == null ? Calendar.getInstance(new Locale("vi")) :
                        timeOff.getEndDate();
                startDialogDate(c2);
                break;
            case R.id.tvTimeOffEnd:
                typePicker = 4;
                startDialogTime(dateEnd);
                break;
            case R.id.btOK:
                // Notes shorter than three characters are rejected before any time check runs.
                if (tvNotes.getText().length() < 3)
                    Toast.makeText(this, "Vui lòng nhập ghi chú", Toast.LENGTH_SHORT).show();
                else {
                    int error = checkTime();
                    if (error == 0) {
                        showProgressDialog();
                        // A null id is sent when no existing entry was passed in. The vehicle id
                        // is converted to String because the presenter takes string ids.
                        mPresenter.insertOrUpdate(timeOff != null ? timeOff.getId() : null,
                                dateStart, dateEnd, tvNotes.getText().toString(),
                                driverModel != null ? driverModel.getId() : null,
                                vehicleModel != null ? String.valueOf(vehicleModel.getId()) : null);
                    } else if (error == 1)
                        Toast.makeText(this, "Vui lòng chọn thời gian bắt đầu phải lớn hơn hiện tại", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(this, "Vui lòng chọn thời gian xin nghỉ lớn hơn 1h", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btDelete:
                showProgressDialog();
                // Reads timeOff.getId(), so this needs an existing entry. The button is only set
                // visible in edit mode.
                mPresenter.delete(timeOff.getId(), driverModel != null ? driverModel.getId() : null,
                        vehicleModel != null ? String.valueOf(vehicleModel.getId()) : null);
                break;
        }
    }

    /**
     * DatePickerDialog gives a zero-based month, which matches what Calendar.set expects. Hour and
     * minute are left unchanged.
     */
    DatePickerDialog.OnDateSetListener dateListener = (picker, year, month, day) -> {
        if (typePicker == 1) {
            dateStart.set(year, month, day);
            setDate(dateStart, tvDateOffStart);
        } else {
            dateEnd.set(year, month, day);
            setDate(dateEnd, tvDateOffEnd);
        }
    };

    /**
     * Only the hour and minute change; the date part and the zeroed seconds are kept.
     */
    TimePickerDialog.OnTimeSetListener timeListener = (timePicker, hourOfDay, minute) -> {
        if (typePicker == 3) {
            dateStart.set(Calendar.HOUR_OF_DAY, hourOfDay);
            dateStart.set(Calendar.MINUTE, minute);
            setTime(hourOfDay, minute, tvTimeOffStart);
        } else {
            dateEnd.set(Calendar.HOUR_OF_DAY, hourOfDay);
            dateEnd.set(Calendar.MINUTE, minute);
            setTime(hourOfDay, minute, tvTimeOffEnd);
        }
    };

    /**
     * The final true selects a 24-hour clock, matching the HH:mm text written by setTime.
     */
    private void startDialogTime(Calendar c) {
        TimePickerDialog dialog = new TimePickerDialog(
                this, timeListener,
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE), true
        );
        dialog.show();
        // Buttons are looked up after show() because an AlertDialog creates them only when it is
        // shown. Before that, getButton would return null.
        Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        // ARGB values: opaque black for Cancel and opaque red for OK.
        nbutton.setTextColor(0xFF000000);
        Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextColor(0xFFff0000);
    }

    private void startDialogDate(Calendar c) {
        DatePickerDialog dialog = new DatePickerDialog(this,
                dateListener,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DATE));
        dialog.show();
        Button nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextColor(0xFF000000);
        Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextColor(0xFFff0000);
    }

    /**
     * Uses the device locale, so the weekday abbreviation follows the system language.
     */
    private void setDate(Calendar c, TextView textView) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd-MM-yyyy", Locale.getDefault());
        textView.setText(simpleDateFormat.format(c.getTime()));
    }

    /**
     * Zero-pads both parts to two digits, for example 9 and 5 give "09:05" and 14 and 30 give
     * "14:30".
     */
    private void setTime(int hour, int minute, TextView textView) {
        String textString = "";
        if (hour < 10) textString += "0" + hour;
        else textString += "" + hour;
        textString += ":";
        if (minute < 10) textString += "0" + minute;
        else textString += minute;
        textView.setText(textString);
    }

    // 0: valid, 1: start is in the past, 2: shorter than one hour
    private int checkTime() {
        // Example: start 10:00 and end 10:59 are 59 minutes apart, so 2 is returned. End 11:00 is
        // exactly 3,600,000 ms, which is not below zero, so 0 is returned.
        long startDateInMil = dateStart.getTimeInMillis();
        long endDateInMil = dateEnd.getTimeInMillis();
        // Comparison is in epoch milliseconds, so the locale passed here does not affect the
        // result.
        long curDateInMil = Calendar.getInstance(new Locale("vi")).getTimeInMillis();
        if (startDateInMil - curDateInMil < 0)
            return 1;
        if ((endDateInMil - startDateInMil) - (60 * 60 * 1000) < 0)
            return 2;
        return 0;
    }

    @Override
    public void showData(DataParser _data, String _msg, int _type) {
        // _type 0 means delete, 1 means update and anything else means insert. On success
        // RESULT_OK is set for the launching activity and the screen finishes when the dialog is
        // dismissed. On failure the screen stays open and shows the network error string when no
        // message is given.
        hideProgressDialog();
        if (_data != null) {
            setResult(RESULT_OK);
            if (_type == 0)
                showDialogMessage("Xóa thành công", v -> finish());
            else if (_type == 1)
                showDialogMessage("Cập nhật thành công", v -> finish());
            else
                showDialogMessage("Thêm thành công", v -> finish());
        } else
            showDialogMessage(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so the presenter stops calling back into a destroyed
        // view.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
