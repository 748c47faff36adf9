/*
 * Full-screen filter form for the leader report list. It receives the current start date, end date
 * and keyword as arguments and shows them pre-filled. The user picks dates with DatePickerDialog
 * and types a keyword, and the search button hands all three back to the hosting activity through
 * OnDialogClickListener before closing. Each date is kept twice: as dd-MM-yyyy text in its field,
 * and as a yyyy-MM-dd string in startDate or endDate. Only the yyyy-MM-dd strings are returned.
 * Closing with the back icon or the outer view returns nothing.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.leader;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class FilterReportDialog extends Hilt_FilterReportDialog {
    @Inject
    CacheDataModel cacheDataModel;
    private EditText etStartDate, etEndDate, etKeyword;
    /**
     * These calendars hold the chosen dates, and each picker opens on its calendar's day. They
     * start at today and are moved to the argument dates in onCreateView.
     */
    private Calendar start = Calendar.getInstance(new Locale("vi")), end = Calendar.getInstance(new Locale("vi"));
    /**
     * dateFormat is used for display and dateFormat2 for the strings exchanged with the host. For
     * example, day 5 with monthOfYear 2 in year Y shows as 05-03-Y and is stored as Y-03-05.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    private final SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private String startDate, endDate, keyword;

    /**
     * A fresh Calendar keeps the current time of day, and only the date fields are overwritten.
     * monthOfYear is zero-based like Calendar.MONTH, so it is set as it comes.
     */
    DatePickerDialog.OnDateSetListener dateStartListener = (view, year, monthOfYear, dayOfMonth) -> {
        start = Calendar.getInstance(new Locale("vi"));
        start.set(Calendar.YEAR, year);
        start.set(Calendar.MONTH, monthOfYear);
        start.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        etStartDate.setText(dateFormat.format(start.getTime()));
        startDate = dateFormat2.format(start.getTime());
    };
    /**
     * Same steps for the end date; the two dates are set independently.
     */
    DatePickerDialog.OnDateSetListener dateEndListener = (view, year, monthOfYear, dayOfMonth) -> {
        end = Calendar.getInstance(new Locale("vi"));
        end.set(Calendar.YEAR, year);
        end.set(Calendar.MONTH, monthOfYear);
        end.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        etEndDate.setText(dateFormat.format(end.getTime()));
        endDate = dateFormat2.format(end.getTime());
    };

    /**
     * This is the only place the arguments are set. onCreate reads getArguments() without a null
     * check, so a dialog created any other way fails there.
     */
    public static FilterReportDialog newInstance(String startDate, String endDate, String _keyword) {
        FilterReportDialog dialog = new FilterReportDialog();
        Bundle bundle = new Bundle();
        bundle.putString("start_date", startDate);
        bundle.putString("end_date", endDate);
        bundle.putString("keyword", _keyword);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getString with a default turns a missing or null argument into an empty string. A host
        // that passes null, as on the first filter, therefore gets empty strings back on search.
        startDate = getArguments().getString("start_date", "");
        endDate = getArguments().getString("end_date", "");
        keyword = getArguments().getString("keyword", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_filter_report, container, false);
        BackgroundManager.updateBackgroundView(view.findViewById(R.id.flBar), cacheDataModel.getColorPrimary());
        view.findViewById(R.id.ivBack).setOnClickListener(view1 -> dismissAllowingStateLoss());
        view.findViewById(R.id.view).setOnClickListener(view1 -> dismissAllowingStateLoss());

        etStartDate = view.findViewById(R.id.etStartDate);
        etEndDate = view.findViewById(R.id.etEndDate);
        etKeyword = view.findViewById(R.id.etKeyword);

        view.findViewById(R.id.ivStartDate).setOnClickListener(view12 -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), dateStartListener, start.get(Calendar.YEAR), start.get(Calendar.MONTH)
                    , start.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
            // The buttons are recoloured only after show(), because the dialog's buttons do not
            // exist until it has been shown.
            datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(Color.RED);
        });

        view.findViewById(R.id.ivEndDate).setOnClickListener(view13 -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), dateEndListener, end.get(Calendar.YEAR), end.get(Calendar.MONTH)
                    , end.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
            datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
            datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE).setTextColor(Color.RED);
        });

        View btSearch = view.findViewById(R.id.btSearch);
        // The dates come from the stored strings, so an untouched date goes back exactly as it
        // arrived. The keyword is read from the field at click time. The cast fails unless the
        // hosting activity implements OnDialogClickListener.
        btSearch.setOnClickListener(view14 -> {
            // 15 is the result code the hosting activity expects for the report filter
            ((OnDialogClickListener) getActivity()).onDataReceiverDialog(15, startDate
                    , endDate, etKeyword.getText().toString());
            dismissAllowingStateLoss();
        });
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btSearch, cacheDataModel.getColorButtonDefault());

        if (!StringUtils.isEmpty(keyword))
            etKeyword.setText(keyword);

        // Parsing also moves the start calendar, so the picker opens on that date. If parsing
        // throws, the field stays blank, but the unparsed argument string is still what search
        // sends back.
        if (!StringUtils.isEmpty(startDate)) {
            try {
                Date date = dateFormat2.parse(startDate);
                if (date != null) {
                    start.setTime(date);
                    etStartDate.setText(dateFormat.format(date));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!StringUtils.isEmpty(endDate)) {
            try {
                Date date = dateFormat2.parse(endDate);
                if (date != null) {
                    end.setTime(date);
                    etEndDate.setText(dateFormat.format(date));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isCancel() {
        return false;
    }
}
