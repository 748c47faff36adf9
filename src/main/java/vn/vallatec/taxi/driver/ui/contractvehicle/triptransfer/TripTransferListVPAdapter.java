/*
 * Supplies the pager's three pages, each one a TripTransferListFragment for a single category.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class TripTransferListVPAdapter extends FragmentStateAdapter {
    public TripTransferListVPAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Maps page positions 0, 1 and 2 to types 1, 2 and 3, so the first tab loads type 1.
        return TripTransferListFragment.newInstance(position + 1);
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
