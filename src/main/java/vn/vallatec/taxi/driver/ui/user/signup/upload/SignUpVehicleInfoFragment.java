package vn.vallatec.taxi.driver.ui.user.signup.upload;

import android.os.Bundle;

import vn.vallatec.taxi.driver.R;

/**
 * Tab "Thông tin xe": the vehicle's registration paper and a photo of the car; then the sign-up is done.
 */
public class SignUpVehicleInfoFragment extends SignUpLegalPaperFragment {
    @Override
    protected int[][] papers() {
        // Types 4 and 5 follow the legal papers' 1 to 3, so request codes and cache file names
        // never overlap.
        return new int[][]{{4, R.string.sign_up_paper_vehicle_registration}, {5, R.string.sign_up_paper_vehicle_photo}};
    }

    @Override
    protected int tab() {
        return 1;
    }

    @Override
    protected void next() {
        parent.getNavController().navigate(R.id.action_signUpVehicleInfoFragment_to_signUpFinishFragment, new Bundle());
    }
}
