/*
 * Hosts the sign-up flow: a navigation graph of fragments under a custom action bar, with a
 * two-tab strip that switches between the legal-paper and vehicle-info screens. Fragments report
 * themselves through setCurrentFragment. The tab listener and onBackPressed both decide what to do
 * from that reference, the registration model and the edit flag. Those values, plus the province
 * id and the selected tab, arrive through newIntent's extras. They survive recreation via
 * onSaveInstanceState, whose saved values replace the intent's values in onCreate. Fragments read
 * and update the shared registration data through the public getters and setters.
 */
package vn.vallatec.taxi.driver.ui.user.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.tabs.TabLayout;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.registration.RegistrationInfoModel;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.user.signup.invitecode.SignUpInvitedCodeFragment;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpLegalPaperFragment;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpVehicleInfoFragment;
import vn.vallatec.taxi.driver.utils.BackgroundManager;

@AndroidEntryPoint
public class SignUpActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;

    /**
     * The registration being filled in. When it is non-null, onBackPressed blocks going back from
     * certain screens.
     */
    private RegistrationInfoModel driverRegistration;

    private String provinceId;
    private boolean editRegister = false;

    /**
     * Index of the tab the listener last acted on. It is compared with each newly selected
     * position, so a selection that doesn't change the index never triggers navigation.
     */
    private int currentSelected = 0;

    /**
     * The extra keys "data" and "edit" must match the keys read in onCreate. With edit true and a
     * non-null model, the flow opens at the invited-code screen.
     */
    public static Intent newIntent(Context context, RegistrationInfoModel driverRegistration, boolean editRegister) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra("data", driverRegistration);
        intent.putExtra("edit", editRegister);
        return intent;
    }

    /**
     * Set by the fragments themselves when they resume, as SignUpFinishFragment does. It stays
     * null until the first such fragment resumes.
     */
    private Fragment currentFragment;

    private NavController navController;

    private TabLayout tlTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        driverRegistration = (RegistrationInfoModel) intent.getSerializableExtra("data");
        editRegister = intent.getBooleanExtra("edit", false);
        setContentView(R.layout.activity_sign_up);
        // Custom action bar view
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.custom_actionbar);
        tvTitle = findViewById(R.id.apptitle);
        tvTitle.setText("Đăng ký Đối tác xe Taxi công nghệ");
        View linearAction = findViewById(R.id.lynear_actionbar);
        ((ImageView) linearAction).setOnClickListener(this);
        navController = Navigation.findNavController(this, R.id.navDrawerActivity);

        tlTitle = findViewById(R.id.tlTitle);
        tlTitle.addTab(tlTitle.newTab().setText("Giấy tờ pháp lý"));
        tlTitle.addTab(tlTitle.newTab().setText("Thông tin xe"));
        tlTitle.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Navigates only when the position changes and the visible fragment belongs to the
                // other tab. Choosing tab 0 while on vehicle info pops back, and choosing tab 1
                // while on legal paper navigates forward. Any other pairing just records the
                // index.
                if (currentSelected != tab.getPosition()) {
                    currentSelected = tab.getPosition();
                    if (currentSelected == 0 && currentFragment instanceof SignUpVehicleInfoFragment) {
                        navController.navigateUp();
                    } else if (currentSelected == 1 && currentFragment instanceof SignUpLegalPaperFragment) {
                        Bundle bundle = new Bundle();
                        navController.navigate(R.id.action_signUpLegalPaperFragment_to_signUpVehicleInfoFragment, bundle);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Saved state overrides the intent extras, so changes made through the setters during the
        // session outlive a recreation.
        if (savedInstanceState != null) {
            driverRegistration = (RegistrationInfoModel) savedInstanceState.getSerializable("driverRegistration");
            provinceId = savedInstanceState.getString("provinceId");
            editRegister = savedInstanceState.getBoolean("editRegister", false);
            currentSelected = savedInstanceState.getInt("currentSelected");
        }

        if (driverRegistration != null && editRegister) {
            if (savedInstanceState != null) {
                // After a restore, the controller is first sent to the graph's start destination.
                // The invited-code action that follows then launches from there instead of from
                // whatever screen was restored.
                navController.navigate(navController.getGraph().getStartDestination());
            }
            Bundle bundle = new Bundle();
            navController.navigate(R.id.action_signUpPhoneFragment_to_signUpInvitedCodeFragment, bundle);
        }
    }

    /**
     * currentSelected is updated before select(), so the listener sees an unchanged position and
     * does not navigate. For example, starting from 0, setSelectedTab(1) stores 1, select fires
     * onTabSelected with position 1, and no navigation happens. The tab index must be 0 or 1, the
     * only tabs added in onCreate.
     */
    public void setSelectedTab(int tab) {
        if (tlTitle != null) {
            currentSelected = tab;
            tlTitle.getTabAt(tab).select();
            tlTitle.setScrollPosition(tab, 0, true);
        }
    }

    /**
     * Calls setVisibility only when the strip's state differs from the request. Does nothing while
     * the strip has not yet been looked up.
     */
    public void showTabLayout(boolean show) {
        if (tlTitle != null) {
            if (show) {
                if (tlTitle.getVisibility() != View.VISIBLE) {
                    tlTitle.setVisibility(View.VISIBLE);
                }
            } else {
                if (tlTitle.getVisibility() != View.GONE) {
                    tlTitle.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BackgroundManager.initColorActionBarRegister(this);
    }

    public NavController getNavController() {
        return navController;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lynear_actionbar:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys must stay in step with the reads in onCreate, or restored state falls back to
        // the intent values and defaults.
        outState.putSerializable("driverRegistration", driverRegistration);
        outState.putString("provinceId", provinceId);
        outState.putBoolean("editRegister", editRegister);
        outState.putInt("currentSelected", currentSelected);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // When a registration is loaded, back on the invited-code screen closes the activity in
        // edit mode and is otherwise ignored. Outside edit mode, back on the legal-paper screen is
        // also ignored. Every other case pops the navigation stack and falls back to the default
        // back behaviour when nothing is left to pop.
        if (driverRegistration != null) {
            if (currentFragment instanceof SignUpInvitedCodeFragment) {
                if (editRegister) {
                    finish();
                }
                return;
            } else {
                if (!editRegister && currentFragment instanceof SignUpLegalPaperFragment) {
                    return;
                }
            }
        }
        if (!navController.navigateUp()) {
            super.onBackPressed();
        }
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(Fragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    public RegistrationInfoModel getDriverRegistration() {
        return driverRegistration;
    }

    public void setDriverRegistration(RegistrationInfoModel driverRegistration) {
        this.driverRegistration = driverRegistration;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public boolean isEditRegister() {
        return editRegister;
    }
}
