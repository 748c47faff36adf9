/*
 * Fills three labels from the registration held by the host SignUpActivity and moves to the legal
 * paper step when Next is tapped. onAttach keeps the host, and onViewCreated reads the
 * registration and wires the button. onResume marks this fragment as current, hides the tabs and
 * sets the title.
 */
package vn.vallatec.taxi.driver.ui.user.signup.invitecode;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.registration.RegistrationInfoModel;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * The registration account: its phone, status and the code the driver was invited with; goes on to
 * the papers. A signed-in registration starts here.
 */
public class SignUpInvitedCodeFragment extends BaseFragment {
    private SignUpActivity parent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SignUpActivity; any other activity makes this cast throw
        // ClassCastException.
        parent = (SignUpActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_up_invited_code, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read once, when the view is built. A status of 1 shows approved and any other value
        // shows pending; an empty invitation code shows "-".
        RegistrationInfoModel info = parent.getDriverRegistration();
        ((TextView) view.findViewById(R.id.tvPhone)).setText(info.getPhone());
        ((TextView) view.findViewById(R.id.tvStatus)).setText(info.getStatus() == 1 ? R.string.sign_up_status_approved : R.string.sign_up_status_pending);
        ((TextView) view.findViewById(R.id.tvInviteCode)).setText(StringUtils.isEmpty(info.getInvitationCode()) ? "-" : info.getInvitationCode());
        View btNext = view.findViewById(R.id.btNext);
        BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(btNext);
        // An empty Bundle goes with the navigation, so the paper step gets no arguments from here.
        btNext.setOnClickListener(v -> parent.getNavController().navigate(R.id.action_signUpInvitedCodeFragment_to_signUpLegalPaperFragment, new Bundle()));
    }

    @Override
    public void onResume() {
        // Registers itself with the host as the current fragment before the base onResume runs.
        parent.setCurrentFragment(this);
        super.onResume();
        // Tabs stay hidden on this step; the paper steps turn them back on.
        parent.showTabLayout(false);
        parent.setTitle(getString(R.string.sign_up_title));
    }
}
