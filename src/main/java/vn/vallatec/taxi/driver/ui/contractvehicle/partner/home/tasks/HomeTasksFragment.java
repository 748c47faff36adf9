/*
 * Hosts a ViewPager2 of task pages with matching tabs, and picks the page to open from a tab type.
 * The type comes from the fragment arguments or from a TaskEvent on the EventBus. Type 3 selects
 * page 0 and type 2 selects page 1. Any other type selects page 1 when there are at most two pages
 * and page 2 otherwise. An event that arrives while no view exists is kept in pendingType and
 * applied in the next onViewCreated, where it overrides the arguments.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.event.TaskEvent;

public class HomeTasksFragment extends Hilt_HomeTasksFragment {
    @Inject
    HomeTasksVPAdapter adapter;

    private ViewPager2 pager;

    /**
     * Null when nothing is waiting; set only by an event that arrives while pager is null.
     */
    private Integer pendingType;

    public static HomeTasksFragment newInstance() {
        return new HomeTasksFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events can arrive while no
        // view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cleared so onTaskEvent can tell that no view exists and defer the selection.
        pager = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TabLayout tlTab = view.findViewById(R.id.tlTab);
        pager = view.findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // A local copy is captured by the posted lambdas, so they act on this pager even if the
        // field is cleared before they run.
        ViewPager2 pager = this.pager;

        new TabLayoutMediator(tlTab, pager, (tab, position) -> {
            tab.setText(adapter.getTitle(position));
        }).attach();

        int type;
        Bundle bundle = getArguments();
        if (bundle == null) {
            // Type 1 is the default when there are no arguments or no type_tab key.
            type = 1;
        } else {
            type = bundle.getInt("type_tab", 1);
        }
        if (pendingType != null) {
            type = pendingType;
            pendingType = null;
        }

        if (type == 3) {
            // Posted to the pager's queue, so the page change runs after onViewCreated returns.
            pager.post(() -> pager.setCurrentItem(0, true));
        } else if (type == 2) {
            pager.post(() -> pager.setCurrentItem(1, true));
        } else {
            // With three pages, type 1 opens page 2; with two pages, it opens page 1.
            pager.post(() -> pager.setCurrentItem(adapter.getItemCount() <= 2 ? 1 : 2, true));
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(TaskEvent event) {
        if (this.pager == null) {
            pendingType = event.getType();
            return;
        }
        ViewPager2 pager = this.pager;
        if (event.getType() == 3) {
            pager.postDelayed(() -> pager.setCurrentItem(0, true), 10);
        } else if (event.getType() == 2) {
            pager.postDelayed(() -> pager.setCurrentItem(1, true), 10);
        } else {
            pager.postDelayed(() -> pager.setCurrentItem(adapter.getItemCount() <= 2 ? 1 : 2, true), 10);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_partner_tasks_home, container, false);
    }
}
