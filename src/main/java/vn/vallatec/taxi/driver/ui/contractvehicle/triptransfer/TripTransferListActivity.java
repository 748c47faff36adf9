/*
 * Hosts a three-tab pager of trip transfer lists. onCreate installs a TripTransferListVPAdapter on
 * the ViewPager2, and a TabLayoutMediator labels each tab by its position. The window is kept
 * awake while this screen is shown.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import vn.vallatec.taxi.driver.R;

public class TripTransferListActivity extends Hilt_TripTransferListActivity  {

    public static Intent newIntent(Context _context) {
        return new Intent(_context, TripTransferListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate runs, so it is in place before the base
        // class sets up the activity.
        setOrientation();
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_task_list);
        setTitleHeader("Danh sa\u0301ch trung chuy\u1ec3n");
        ViewPager2 vpData = findViewById(R.id.vpData);
        vpData.setAdapter(new TripTransferListVPAdapter(this));
        TabLayout tlData = findViewById(R.id.tlData);
        // Positions 0 and 1 get their own labels. Every other position falls to the default label,
        // which with the adapter's three pages means position 2. attach() must be called, or the
        // tabs are never bound to the pager.
        new TabLayoutMediator(tlData, vpData, (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setText("L\u1ecbch h\u00f4m nay");
                    break;
                case 1:
                    tab.setText("S\u1eafp di\u1ec5n ra");
                    break;
                default:
                    tab.setText("\u0110\u00e3 th\u1ef1c hi\u1ec7n");
                    break;
            }
        }).attach();
    }
}
