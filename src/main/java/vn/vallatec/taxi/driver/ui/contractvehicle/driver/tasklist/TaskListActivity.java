/*
 * Screen that shows tasks in tabs. A ViewPager2 pages through a TaskListVPAdapter built from the
 * cached module list, and a TabLayoutMediator titles each tab from that adapter. The launching
 * intent, and any later intent delivered to this instance, is checked for a "type_type" extra that
 * can send the pager back to its first page.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;

public class TaskListActivity extends Hilt_TaskListActivity {

    private TaskListVPAdapter adapter;
    private ViewPager2 vpData;
    @Inject
    CacheDataModel cacheDataModel;

    public static Intent newIntent(Context context) {
        return new Intent(context, TaskListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        setTitleHeader("Danh sa\u0301ch li\u0323ch he\u0323n");
        // cacheDataModel must already be injected at this point, which Hilt's base activity does
        // during super.onCreate.
        adapter = new TaskListVPAdapter(this, cacheDataModel.getModuleList());
        vpData = findViewById(R.id.vpData);
        vpData.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.tlData);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, vpData,
                (tab, position) -> tab.setText(adapter.getTitle(position)));
        mediator.attach();
        updateData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        updateData(intent);
    }

    private void updateData(@NonNull Intent intent) {
        // The default of -1, used when the extra is absent, matches no case and leaves the pager
        // alone. Only value 3 is handled. The extra is removed so the same intent does not trigger
        // the jump again. The move to page 0 is posted to the pager's queue rather than run at
        // once, and is skipped when page 0 is already showing.
        int type = intent.getIntExtra("type_type", -1);
        switch (type) {
            case 3: {
                intent.removeExtra("type_type");
                if (vpData.getCurrentItem() != 0) {
                    vpData.post(() -> vpData.setCurrentItem(0, true));
                }
            }
            break;
        }
    }

}
