package vn.vallatec.taxi.driver.ui.user.forgot;

import android.os.Bundle;

import androidx.navigation.NavAction;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.user.forgot.checkotp.ForgotCheckOTPFragment;
import vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPasswordFragment;

/**
 * The forgot-password nav host (forgot_password_activity), with its graph built in code:
 * check OTP -> new password.
 */
public class ForgotPassNavHostFragment extends NavHostFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigatorProvider provider = getNavController().getNavigatorProvider();
        FragmentNavigator navigator = provider.getNavigator(FragmentNavigator.class);
        FragmentNavigator.Destination otp = navigator.createDestination();
        otp.setId(R.id.forgotCheckOTPFragment);
        otp.setClassName(ForgotCheckOTPFragment.class.getName());
        otp.putAction(R.id.action_forgotCheckOTPFragment_to_forgotNewPasswordFragment, new NavAction(R.id.forgotNewPasswordFragment));
        FragmentNavigator.Destination pass = navigator.createDestination();
        pass.setId(R.id.forgotNewPasswordFragment);
        pass.setClassName(ForgotNewPasswordFragment.class.getName());
        NavGraph graph = new NavGraph(provider.getNavigator(NavGraphNavigator.class));
        graph.addDestination(otp);
        graph.addDestination(pass);
        graph.setStartDestination(R.id.forgotCheckOTPFragment);
        getNavController().setGraph(graph);
    }
}
