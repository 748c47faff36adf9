/*
 * Lets a driver pick their company from a list before moving on to login. Companies come from the
 * launching intent's "data" extra or, when that is null or empty, from the presenter's
 * loadCompany, which calls back showData or showError. Tapping a row stores that company's id,
 * name and colors in the presenter's cached data model and at once recolors the action bar and OK
 * button. OK is refused until the adapter holds a chosen row. The presenter is attached in
 * onCreate before any load and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.user.company;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CheckPhoneModel;
import vn.vallatec.taxi.driver.data.models.CompanyModel;
import vn.vallatec.taxi.driver.ui.user.login.LoginUserActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

@AndroidEntryPoint
public class CompanyListActivity extends Hilt_CompanyListActivity implements CompanyContract.View {
    @Inject
    CompanyListAdapter adapter;
    @Inject
    LinearLayoutManager layoutManager;
    @Inject
    CompanyContract.Presenter<CompanyContract.View> mPresenter;
    private String phoneDriver;
    private ArrayList<CheckPhoneModel.Role> roles;
    private Button btOk;

    /**
     * Stores the phone number, roles and optional preloaded companies under "phone", "role" and
     * "data", which onCreate reads back; a null or empty company list makes the screen fetch
     * companies itself.
     */
    public static Intent newIntent(Context _context, String phone, ArrayList<CheckPhoneModel.Role> role, ArrayList<CompanyModel> arr) {
        Intent intent = new Intent(_context, CompanyListActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("role", role);
        intent.putExtra("data", arr);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_company);
        setTitle(R.string.your_company);
        // Attached first so that the callbacks from loadCompany have a view to reach.
        mPresenter.onAttach(this);
        Intent intent = getIntent();
        phoneDriver = intent.getStringExtra("phone");
        // Unchecked casts back to the ArrayList types newIntent stored; a missing extra yields
        // null.
        roles = (ArrayList<CheckPhoneModel.Role>) intent.getSerializableExtra("role");
        ArrayList<CompanyModel> arr = (ArrayList<CompanyModel>) intent.getSerializableExtra("data");
        btOk = findViewById(R.id.btOk);
        // Styles the button from the cached company colors before any row is picked.
        BackgroundManager.updateDefaultBackgroundButton(btOk, mPresenter.getCacheDataModel().getColorButtonDefault());
        btOk.setOnClickListener(view -> {
            // -1 means no row is chosen; showData also leaves -1 when the cached company id
            // matches no row.
            if (adapter.getChoose() < 0)
                Toast.makeText(getApplicationContext(), getString(R.string.please_choose_your_company), Toast.LENGTH_LONG).show();
            else {
                // Only the phone and roles go into the login intent; the picked company is
                // recorded solely in the cache updated on row tap.
                startActivity(LoginUserActivity.newIntent(CompanyListActivity.this, phoneDriver, roles, false));
            }
        });
        RecyclerView rvCompany = findViewById(R.id.rvCompany);
        rvCompany.setHasFixedSize(true);
        rvCompany.setLayoutManager(layoutManager);
        rvCompany.setAdapter(adapter);
        rvCompany.addOnItemTouchListener(new RecyclerTouchListener(CompanyListActivity.this, rvCompany, new RecyclerItemClickListener() {
            @Override
            public void onRecyclerItemClick(View view, int position) {
                final CompanyModel item = adapter.getItem(position);
                // Saves the tapped company as the current one in the cache, then the next two
                // lines repaint the action bar and OK button from the updated cached colors.
                mPresenter.getCacheDataModel().setCompanyInfo(item.getId(), item.getName(), item.getColorPrimary(), item.getColorPrimaryDark(), item.getColorButton());
                BackgroundManager.initColorActionBar(CompanyListActivity.this, mPresenter.getCacheDataModel().getColorPrimary(), mPresenter.getCacheDataModel().getColorPrimaryDark());
                BackgroundManager.updateDefaultBackgroundButton(btOk, mPresenter.getCacheDataModel().getColorButtonDefault());
            }

            @Override
            public void onRecyclerItemLongClick(View view, int position) {

            }
        }));
        // Applies the cached theme once at start so the screen matches the company saved earlier.
        BackgroundManager.initColorActionBar(CompanyListActivity.this, mPresenter.getCacheDataModel().getColorPrimary(), mPresenter.getCacheDataModel().getColorPrimaryDark());
        BackgroundManager.updateDefaultBackgroundButton(btOk, mPresenter.getCacheDataModel().getColorButtonDefault());
        // Preloaded companies skip the network call; a null or empty list triggers loadCompany.
        if (arr != null && arr.size() > 0)
            showData(arr);
        else loadCompany();
    }

    private void loadCompany() {
        mPresenter.loadCompany(phoneDriver);
    }

    @Override
    public void showError(String _msg) {
        // A null or empty message falls back to the generic network error text; one dialog action
        // retries loadCompany and the other closes the screen.
        showDialogMessageRetry(
                StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg,
                _view -> loadCompany(),
                _view -> finish()
        );
    }

    @Override
    public void showData(ArrayList<CompanyModel> response) {
        // updateData appends, so each call adds to the rows already shown.
        adapter.updateData(response);
        // Builds a probe model carrying only the cached company id; indexOf compares with
        // CompanyModel.equals, so a row is preselected only if equals matches it against this
        // probe, otherwise index is -1 and nothing is preselected.
        CompanyModel model = new CompanyModel();
        model.setId(mPresenter.getCacheDataModel().getCompanyId());
        int index = adapter.getData().indexOf(model);
        adapter.setChoose(index);
        // Full refresh because both the rows and the chosen index may have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Detached before super so the presenter drops its view before the activity is torn down.
        mPresenter.onDetach();
        super.onDestroy();
    }
}
