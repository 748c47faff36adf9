/*
 * Lists support entries in a RecyclerView and routes taps on them. onCreate attaches the presenter
 * and wires up the injected adapter and layout manager. It also adds a touch listener that reports
 * back to onRecyclerItemClick, then loadData asks the presenter for loadSupports. When showData
 * arrives, a version row is added at the top and a fixed-title row at the bottom. The list is then
 * appended to the adapter.
 */
package vn.vallatec.taxi.driver.ui.support;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.SupportModel;
import vn.vallatec.taxi.driver.ui.support.detail.SupportDetailActivity;
import vn.vallatec.taxi.driver.ui.support.report.ReportActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class SupportActivity extends Hilt_SupportActivity implements RecyclerItemClickListener, SupportContract.View {

    @Inject
    AboutAdapter adapter;
    @Inject
    LinearLayoutManager layoutManager;
    @Inject
    SupportContract.Presenter<SupportContract.View> mPresenter;

    private ProgressBar pbProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        setTitleHeader(getString(R.string.activity_support));
        mPresenter.onAttach(SupportActivity.this);

        RecyclerView rvAbout = findViewById(R.id.rvAbout);
        // Tells RecyclerView that its own size does not depend on adapter content, so item changes
        // skip a full relayout.
        rvAbout.setHasFixedSize(true);
        rvAbout.setLayoutManager(layoutManager);
        rvAbout.setAdapter(adapter);

        rvAbout.addOnItemTouchListener(new RecyclerTouchListener(SupportActivity.this, rvAbout, SupportActivity.this));

        pbProgress = findViewById(R.id.pbProgress);
        loadData();
    }

    @Override
    public void onRecyclerItemClick(View view, int position) {
        // getItem returns null for out-of-range positions, so taps that resolve to no row are
        // ignored.
        SupportModel supportModel = adapter.getItem(position);
        if (supportModel == null) return;
        // Type 0 with a non-empty subtitle calls gotoMarket, and type 0 without one opens the
        // detail screen for that row. Type 1 opens ReportActivity, and other types do nothing.
        switch (supportModel.getType()) {
            case 0:
                if(!StringUtils.isEmpty(supportModel.getSubTitle())){
                    VindotcomUtils.gotoMarket(SupportActivity.this);
                    break;
                }
                startActivity(SupportDetailActivity.newIntent(SupportActivity.this, supportModel));
                break;
            case 1:
                startActivity(ReportActivity.newIntent(SupportActivity.this));
                break;
        }
    }

    private void loadData() {
        pbProgress.setVisibility(View.VISIBLE);
        mPresenter.loadSupports();
    }

    @Override
    public void showError(String _msg) {
        pbProgress.setVisibility(View.GONE);
        Toast.makeText(this, StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showData(ArrayList<SupportModel> _data) {
        pbProgress.setVisibility(View.GONE);

        if (_data != null) {
            // Stays empty if the package lookup fails, so the row then shows the version string
            // with an empty name.
            String versionName = "";
            try {
                versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The presenter's list is changed in place: one row is inserted at index 0 and one
            // appended, so a reply of 3 items becomes 5 rows.
            _data.add(0, new SupportModel(getString(R.string.version, versionName),null, getString(R.string.update)));
            _data.add(new SupportModel("PHẢN HỒI LỖI", null,null,null,1));
            adapter.updateData(_data);
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onRecyclerItemLongClick(View view, int position) {

    }
}
