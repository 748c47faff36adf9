package vn.vallatec.taxi.driver.ui.user.signup;

import android.os.Bundle;

import androidx.navigation.NavAction;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPFragment;
import vn.vallatec.taxi.driver.ui.user.signup.invitecode.SignUpInvitedCodeFragment;
import vn.vallatec.taxi.driver.ui.user.signup.pass.SignUpPasswordFragment;
import vn.vallatec.taxi.driver.ui.user.signup.phone.SignUpPhoneFragment;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpLegalPaperFragment;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpVehicleInfoFragment;

/**
 * The sign-up wizard's nav host (activity_sign_up), with its graph built in code:
 * phone -> OTP -> form (password) -> invited code -> legal papers -> vehicle info -> finish;
 * a signed-in registration jumps from phone to invited code.
 */
public class SignUpNavHostFragment extends NavHostFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavController().setGraph(createGraph(getNavController().getNavigatorProvider()));
    }

    private static NavGraph createGraph(NavigatorProvider provider) {
        FragmentNavigator navigator = provider.getNavigator(FragmentNavigator.class);
        NavGraph graph = new NavGraph(provider.getNavigator(NavGraphNavigator.class));
        Object[][] steps = {
                {R.id.signUpPhoneFragment, SignUpPhoneFragment.class, R.id.action_signUpPhoneFragment_to_signUpCheckOTPFragment, R.id.signUpCheckOTPFragment,
                        R.id.action_signUpPhoneFragment_to_signUpInvitedCodeFragment, R.id.signUpInvitedCodeFragment},
                {R.id.signUpCheckOTPFragment, SignUpCheckOTPFragment.class, R.id.action_signUpCheckOTPFragment_to_signUpFormFragment, R.id.signUpFormFragment},
                {R.id.signUpFormFragment, SignUpPasswordFragment.class, R.id.action_signUpFormFragment_to_signUpInvitedCodeFragment, R.id.signUpInvitedCodeFragment},
                {R.id.signUpInvitedCodeFragment, SignUpInvitedCodeFragment.class, R.id.action_signUpInvitedCodeFragment_to_signUpLegalPaperFragment, R.id.signUpLegalPaperFragment},
                {R.id.signUpLegalPaperFragment, SignUpLegalPaperFragment.class, R.id.action_signUpLegalPaperFragment_to_signUpVehicleInfoFragment, R.id.signUpVehicleInfoFragment},
                {R.id.signUpVehicleInfoFragment, SignUpVehicleInfoFragment.class, R.id.action_signUpVehicleInfoFragment_to_signUpFinishFragment, R.id.signUpFinishFragment},
                {R.id.signUpFinishFragment, SignUpFinishFragment.class}};
        for (Object[] s : steps) {
            FragmentNavigator.Destination d = navigator.createDestination();
            d.setId((Integer) s[0]);
            d.setClassName(((Class<?>) s[1]).getName());
            for (int k = 2; k < s.length; k += 2) d.putAction((Integer) s[k], new NavAction((Integer) s[k + 1]));
            graph.addDestination(d);
        }
        graph.setStartDestination(R.id.signUpPhoneFragment);
        return graph;
    }
}
