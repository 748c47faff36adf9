/*
 * Fragment whose view is one blank View built from the current context, with no layout inflated
 * and nothing attached to the container.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.vallatec.taxi.driver.ui.base.BaseFragment;

public class ErrorFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(getContext());
    }
}
