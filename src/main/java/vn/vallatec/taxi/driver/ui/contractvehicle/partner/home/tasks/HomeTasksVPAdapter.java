/*
 * Supplies the pages of a ViewPager2 tab set: two pages normally, and three when the module list
 * passed to the constructor contains "29". The flag is computed once, so createFragment,
 * getItemCount and getTitle always agree on the layout. A changed module list only takes effect
 * with a new adapter. Positions map to the buy, quote and my-tasks fragments in that order, and
 * the buy page is dropped when the flag is off.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.buy.BuyTasksFragment;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.mytask.MyTasksFragment;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.quote.QuoteTasksFragment;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class HomeTasksVPAdapter extends FragmentStateAdapter {

    /**
     * Set only in the constructor; it fixes both the page count and the position-to-page mapping.
     */
    private final boolean enableBuy;

    public HomeTasksVPAdapter(Fragment fragment, String moduleList) {
        super(fragment);
        enableBuy = VindotcomUtils.isContainsModuleList(moduleList, "29");
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Any position past the named ones falls through to MyTasksFragment; for example, with the
        // flag off, position 1 yields MyTasksFragment.
        if (enableBuy) {
            if (position == 0) {
                return BuyTasksFragment.newInstance();
            } else if (position == 1) {
                return QuoteTasksFragment.newInstance();
            } else {
                return MyTasksFragment.newInstance();
            }
        } else {
            if (position == 0) {
                return QuoteTasksFragment.newInstance();
            } else {
                return MyTasksFragment.newInstance();
            }
        }
    }

    @Override
    public int getItemCount() {
        return enableBuy ? 3 : 2;
    }

    /**
     * Titles follow the same mapping as createFragment, so a tab label matches its page; for
     * example, with the flag off, position 0 gets the quote title.
     */
    public String getTitle(int position) {
        if (enableBuy) {
            if (position == 0) {
                return "HĐ chờ mua";
            } else if (position == 1) {
                return "HĐ Báo giá";
            } else
                return "HĐ đã nhận";

        } else {
            if (position == 0)
                return "HĐ Báo giá";
            else
                return "HĐ đã nhận";
        }
    }
}
