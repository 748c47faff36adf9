/*
 * Hosts the forgot-password flow: it reads the phone number and register flag from its launching
 * Intent, sets up a custom action bar, and exposes these values and the NavController to its
 * fragments. Fragments such as the OTP check screen cast their context to this class and call its
 * getters and setTitle, so onCreate must have run before they use them. Back presses from the
 * system or from the action-bar image first pop the navigation stack, and only leave the activity
 * when nothing is left to pop.
 */
package vn.vallatec.taxi.driver.ui.user.forgot;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.BackgroundManager;

@AndroidEntryPoint
public class ForgotPassActivity extends Hilt_ForgotPassActivity {
    private NavController navController;
    private String phoneNumber;
    private TextView tvTitle;

    private boolean isRegister;

    /**
     * The extra keys "phone" and "is_register" must match the ones read in onCreate, or the values
     * are lost.
     */
    public static Intent newIntent(Context context, String phoneNumber, boolean isDriverRegister) {
        Intent intent = new Intent(context, ForgotPassActivity.class);
        intent.putExtra("phone", phoneNumber);
        intent.putExtra("is_register", isDriverRegister);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras give a null phone number and false for the register flag.
        phoneNumber = getIntent().getStringExtra("phone");
        isRegister = getIntent().getBooleanExtra("is_register", false);
        setContentView(R.layout.forgot_password_activity);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.custom_actionbar);
        tvTitle = findViewById(R.id.apptitle);
        ImageView ivActionBar = findViewById(R.id.lynear_actionbar);
        ivActionBar.setOnClickListener(view -> {
            onBackPressed();
        });

        // Looked up after setContentView, because the navigation host view must already exist in
        // the inflated layout.
        navController = Navigation.findNavController(this, R.id.navDrawerActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRegister) {
            BackgroundManager.initColorActionBarRegister(this);
        }
    }

    /**
     * A String argument picks this overload over Activity.setTitle(CharSequence), so callers
     * passing a String change the custom action bar text rather than the platform title.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void onBackPressed() {
        // navigateUp returns false at the start destination, which is the point where the activity
        // itself is closed.
        boolean isPopBack = navController.navigateUp();
        if (!isPopBack) super.onBackPressed();
    }

    public NavController getNavController() {
        return navController;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isDriverRegister() {
        return isRegister;
    }
}
