package vn.vallatec.taxi.driver.ui.wallet.statistic;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.data.models.wallet.StatisticBusinessModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Business statistics for a date range (today by default) and one payment method.
 */
@AndroidEntryPoint
public class StatisticBusinessActivity extends BaseActivity implements StatisticBusinessContract.View {

    private static final SimpleDateFormat SERVER_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    @Inject
    StatisticBusinessContract.Presenter<StatisticBusinessContract.View> mPresenter;
    @Inject
    StatisticBusinessAdapter adapter;
    private final Calendar fromDate = Calendar.getInstance();
    private final Calendar toDate = Calendar.getInstance();
    private final ArrayList<BillingModel> billings = new ArrayList<>();
    private TextView tvFromDate;
    private TextView tvToDate;
    private Spinner spBilling;

    public static Intent newIntent(Context context) {
        return new Intent(context, StatisticBusinessActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistic_business);
        setTitleHeader(getString(R.string.user_statistic_business));
        mPresenter.onAttach(this);
        tvFromDate = findViewById(R.id.tvFromDate);
        tvToDate = findViewById(R.id.tvToDate);
        spBilling = findViewById(R.id.spBilling);
        RecyclerView rvStatistic = findViewById(R.id.rvStatistic);
        rvStatistic.setLayoutManager(new LinearLayoutManager(this));
        rvStatistic.setAdapter(adapter);
        tvFromDate.setOnClickListener(v -> pickDate(fromDate));
        tvToDate.setOnClickListener(v -> pickDate(toDate));
        findViewById(R.id.btView).setOnClickListener(v -> loadData());
        updateDates();
        showProgressDialog();
        mPresenter.loadBilling();
    }

    private void pickDate(Calendar calendar) {
        new DatePickerDialog(this, (view, year, month, day) -> {
            calendar.set(year, month, day);
            updateDates();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void updateDates() {
        tvFromDate.setText(Constants.spDateFormatDDMMYYYY.format(fromDate.getTime()));
        tvToDate.setText(Constants.spDateFormatDDMMYYYY.format(toDate.getTime()));
    }

    private void loadData() {
        int position = spBilling.getSelectedItemPosition();
        if (position < 0 || position >= billings.size()) return;
        showProgressDialog();
        mPresenter.loadData(SERVER_DATE.format(fromDate.getTime()), SERVER_DATE.format(toDate.getTime()), billings.get(position).getId());
    }

    @Override
    public void showDataBilling(ArrayList<BillingModel> data) {
        hideProgressDialog();
        billings.clear();
        billings.addAll(data);
        ArrayList<String> names = new ArrayList<>();
        for (BillingModel b : data) names.add(b.getName());
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spBilling.setAdapter(spinnerAdapter);
        loadData();
    }

    @Override
    public void showErrorBilling(String msg) {
        hideProgressDialog();
        showDialogMessageRetry(StringUtils.isEmpty(msg) ? getString(R.string.error_network) : msg, v -> {
            showProgressDialog();
            mPresenter.loadBilling();
        }, v -> finish());
    }

    @Override
    public void showData(StatisticBusinessModel o) {
        hideProgressDialog();
        adapter.setData(o);
    }

    @Override
    public void showError(String msg) {
        hideProgressDialog();
        showDialogMessage(StringUtils.isEmpty(msg) ? getString(R.string.error_network) : msg);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }
}
