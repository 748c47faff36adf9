/*
 * Backs a ViewPager2 with one fragment per continue-trip model. Pages are keyed by trip id, so
 * when the list changes, fragment state is kept or dropped by trip rather than by position.
 */
package vn.vallatec.taxi.driver.ui.trip.continues;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.TripContinueModel;
import vn.vallatec.taxi.driver.ui.trip.continues.item.TripContinueItemFragment;

/**
 * Mỗi trang là một chuyến nối tiếp; trang được nhận diện theo id chuyến.
 */
public class TripsContinuePagerAdapter extends FragmentStateAdapter {
    private final ArrayList<TripContinueModel> data = new ArrayList<>();

    public TripsContinuePagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * The list is copied, so later adds or removals on the caller's list do not show here; null
     * gives an empty pager.
     */
    public void updateData(ArrayList<TripContinueModel> _data) {
        data.clear();
        if (_data != null) {
            data.addAll(_data);
        }
        notifyDataSetChanged();
    }

    public void delete(TripContinueModel model) {
        // indexOf compares with TripContinueModel's equals; a model that is not in the list is
        // ignored.
        int index = data.indexOf(model);
        if (index >= 0) {
            data.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void deleteAll() {
        data.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return TripContinueItemFragment.newIntent(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).getId();
    }

    /**
     * FragmentStateAdapter needs this whenever getItemId is overridden, so it can tell which saved
     * fragments still belong to the list; the scan is linear in the list size.
     */
    @Override
    public boolean containsItem(long itemId) {
        for (TripContinueModel model : data) {
            if (model.getId() == itemId) {
                return true;
            }
        }
        return false;
    }
}
