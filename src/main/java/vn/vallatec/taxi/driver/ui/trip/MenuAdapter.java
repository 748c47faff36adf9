/*
 * Supplies the drawer menu as a list of id/title pairs that initData builds from the driver's
 * partner layout. A tapped entry is reported to the listener by its fixed id, not its position, so
 * reordering entries does not change what a tap opens. The adapter starts empty, so initData must
 * run before the list shows anything.
 */
package vn.vallatec.taxi.driver.ui.trip;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;

/**
 * Menu trong drawer; mỗi mục có id cố định mà onMenuClick của màn hình dùng để mở chức năng.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuHolder> {
    public interface OnItemMenuClickListener {
        void onMenuClick(View view, int id);
    }

    private final OnItemMenuClickListener listener;
    /**
     * Each entry is {menu id, string resource id}, and list order is display order.
     */
    private final ArrayList<int[]> items = new ArrayList<>();

    public MenuAdapter(OnItemMenuClickListener listener) {
        this.listener = listener;
    }

    /**
     * Dựng danh sách mục theo loại giao diện của tài xế (2: xe hợp đồng).
     */
    public void initData(Activity activity, DataManager dataManager) {
        // Clearing first means repeated calls rebuild the list instead of appending duplicates.
        items.clear();
        add(1, R.string.menu_profile);
        // Layout 2 yields 12 entries and any other layout yields 16: profile, the layout's own
        // block, about, support, reset transaction (not for layout 2), then restart and logout
        // last.
        if (dataManager.getCacheDataModel().getPartnerLayoutID() == 2) {
            add(99, R.string.menu_tasks);
            add(98, R.string.menu_trip_transfer);
            add(97, R.string.menu_calendar);
            add(100, R.string.menu_reports);
            add(3, R.string.menu_search);
            add(4, R.string.menu_history);
            add(5, R.string.menu_map);
        } else {
            add(2, R.string.menu_wallet);
            add(4, R.string.menu_history);
            add(98, R.string.menu_trip_transfer);
            add(15, R.string.menu_statistic);
            add(3, R.string.menu_search);
            add(5, R.string.menu_map);
            add(16, R.string.menu_operators);
            add(12, R.string.menu_mcc);
            add(13, R.string.menu_training);
            add(10, R.string.menu_language);
        }
        add(6, R.string.menu_about);
        add(7, R.string.menu_support);
        if (dataManager.getCacheDataModel().getPartnerLayoutID() != 2) {
            add(9, R.string.menu_reset_transaction);
        }
        add(11, R.string.menu_restart);
        add(8, R.string.menu_logout);
        notifyDataSetChanged();
    }

    private void add(int id, int title) {
        items.add(new int[]{id, title});
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        int[] item = items.get(position);
        holder.tvTitle.setText(item[1]);
        // The entry is captured at bind time, so a tap sends the id of the row as it was bound;
        // with a null listener, taps do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMenuClick(v, item[0]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class MenuHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;

        MenuHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvMenuTitle);
        }
    }
}
