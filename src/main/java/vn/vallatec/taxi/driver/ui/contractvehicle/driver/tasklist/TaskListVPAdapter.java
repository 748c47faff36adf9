/*
 * Supplies the pages for the task list pager. When the module list contains "30", a buy-tasks page
 * comes first and three task list pages follow; otherwise there are only the three task list
 * pages. createFragment, getItemCount and getTitle share this position layout, so a tab's title
 * matches its fragment.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.buy.BuyTasksFragment;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class TaskListVPAdapter extends FragmentStateAdapter {

    /**
     * Fixed in the constructor; a change in the module list takes effect only with a new adapter.
     */
    private final boolean enableBuy;

    public TaskListVPAdapter(@NonNull FragmentActivity fragment, String moduleList) {
        super(fragment);
        enableBuy = VindotcomUtils.isContainsModuleList(moduleList, "30");
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // With buy enabled, positions 1, 2 and 3 give types 1, 2 and 3. Without it, positions 0, 1
        // and 2 are shifted by one to the same types, so each type keeps the same meaning either
        // way.
        if (enableBuy) {
            if (position == 0) {
                return BuyTasksFragment.newInstance();
            } else {
                return TaskListFragment.newInstance(position);
            }
        } else {
            return TaskListFragment.newInstance(position + 1);
        }
    }

    @Override
    public int getItemCount() {
        // These counts must stay in step with the branches in createFragment and getTitle.
        return enableBuy ? 4 : 3;
    }

    /**
     * Any position past the last named tab falls through to the final title.
     */
    public String getTitle(int pos) {
        if (enableBuy) {
            if (pos == 0) {
                return "HĐ chờ mua";
            } else if (pos == 1) {
                return "Lịch hôm nay";
            } else if (pos == 2) {
                return "Chưa thực hiện";
            } else {
                return "Đã thực hiện";
            }
        } else {
            if (pos == 0) {
                return "Lịch hôm nay";
            } else if (pos == 1) {
                return "Chưa thực hiện";
            } else {
                return "Đã thực hiện";
            }
        }
    }
}
