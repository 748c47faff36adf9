/*
 * Full-screen, non-cancelable popup that lists operator drivers. The injected presenter is
 * attached in onAttach, and onCreateView wires the list to the injected adapter and starts the
 * load. The presenter answers through showData, which passes the rows to the adapter, or through
 * showError, which shows a toast and closes the popup. The presenter is detached again in
 * onDestroy.
 */
package vn.vallatec.taxi.driver.ui.trip.home.operator;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DriverOperatorModel;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class DriversOperatorFragment extends Hilt_DriversOperatorFragment implements DriversOperatorContract.View {
    @Inject
    DriversOperatorContract.Presenter<DriversOperatorContract.View> mPresenter;
    @Inject
    DriversOperatorAdapter adapter;
    private ProgressBar pbProgress;

    public DriversOperatorFragment() {
    }

    public static DriversOperatorFragment newInstance() {
        DriversOperatorFragment frag = new DriversOperatorFragment();
        Bundle data = new Bundle();
        frag.setArguments(data);
        return frag;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching here, before onCreateView calls loadData, means the presenter already holds
        // this view when the result arrives.
        mPresenter.onAttach(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.popup_list_driver_operator, container, false);
        View btOk = v.findViewById(R.id.btOk);
        // The null check lets the layout leave out the OK button, which only closes the popup.
        if (btOk != null) {
            btOk.setOnClickListener(view -> dismissAllowingStateLoss());
        }
        pbProgress = v.findViewById(R.id.pbProgress);
        RecyclerView rvDriversOperator = v.findViewById(R.id.rvDriversOperator);

        rvDriversOperator.setHasFixedSize(true);
        rvDriversOperator.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDriversOperator.addItemDecoration(new DividerItemDecoration(getContext(), 1, true));
        rvDriversOperator.setAdapter(adapter);
        BackgroundManager.updateHeaderDialog(v.findViewById(R.id.tvTitle), mPresenter.getCacheDataModel().getColorPrimary());
        BackgroundManager.updateDefaultBackgroundButton(btOk, mPresenter.getCacheDataModel().getColorButtonDefault());
        // Loading starts only after pbProgress and the adapter are wired, because both result
        // callbacks use them.
        loadData();
        return v;
    }

    private void loadData() {
        pbProgress.setVisibility(View.VISIBLE);
        mPresenter.loadData();
    }

    @Override
    public void showError(String _msg) {
        pbProgress.setVisibility(View.GONE);
        // A null or empty message, such as the null the presenter sends on a thrown error, is
        // replaced with the no-data text.
        if (StringUtils.isEmpty(_msg)) {
            _msg = "Không có dữ liệu";
        }
        Toast.makeText(mContext, _msg, Toast.LENGTH_LONG).show();
        // Any error closes the popup instead of leaving an empty list on screen.
        dismissAllowingStateLoss();
    }

    @Override
    public void showData(ArrayList<DriverOperatorModel> _data) {
        pbProgress.setVisibility(View.GONE);
        adapter.updateData(_data);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
