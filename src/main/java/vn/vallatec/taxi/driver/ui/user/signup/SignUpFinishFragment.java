/*
 * Shows the closing screen of sign-up, whose OK button finishes the hosting SignUpActivity. On
 * attach it keeps the host, which must be a SignUpActivity. On resume it registers itself as the
 * activity's current fragment and sets the action bar title.
 */
package vn.vallatec.taxi.driver.ui.user.signup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.ui.base.BaseFragment;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;

public class SignUpFinishFragment extends BaseFragment {
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if this fragment is attached to any other activity.
        parent = (SignUpActivity) context;
    }

    private SignUpActivity parent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sign_up_finish, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View btOK = view.findViewById(R.id.btOK);
        BackgroundManager.updateDefaultBackgroundButtonWithRadiusRegister(btOK);
        btOK.setOnClickListener(v -> {
            parent.finish();
        });
        // Hides the soft keyboard attached to whatever view currently has focus in the host.
        KeyboardUtils.hideKeyboard(parent.getCurrentFocus(), parent);
    }

    @Override
    public void onResume() {
        // Once registered as current, this screen is neither the invited-code nor the legal-paper
        // screen, so the activity's back handling simply pops the stack.
        parent.setCurrentFragment(this);
        super.onResume();
        parent.setTitle("Đăng ký Đối tác");
    }
}
