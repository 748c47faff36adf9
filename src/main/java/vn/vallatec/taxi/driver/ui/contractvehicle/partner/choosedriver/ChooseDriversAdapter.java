/*
 * RecyclerView adapter that keeps its own list of DriverModel rows and binds each one to a row
 * showing name, rating, phone and status. The activity changes the list through addData, clear and
 * remove, then calls notifyDataSetChanged itself, because none of these methods notify the view.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosedriver;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.DriverModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class ChooseDriversAdapter extends RecyclerView.Adapter<ChooseDriversAdapter.ChooseDriverVH> {

    /**
     * Owned by the adapter: callers never receive the list itself, only single items through
     * getItem.
     */
    private final ArrayList<DriverModel> data = new ArrayList<>();

    public void addData(ArrayList<DriverModel> _data) {
        data.addAll(_data);
    }

    public void clear() {
        data.clear();
    }

    public void remove(DriverModel driver) {
        // ArrayList.remove(Object) drops only the first element equal to driver, and does nothing
        // when none matches.
        this.data.remove(driver);
    }

    public DriverModel getItem(int pos) {
        // Returns null for positions at or past the end instead of throwing; a negative position
        // still throws.
        return pos < data.size() ? data.get(pos) : null;
    }

    @NonNull
    @Override
    public ChooseDriverVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChooseDriverVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_partner_driver_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseDriverVH holder, int position) {
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ChooseDriverVH extends RecyclerView.ViewHolder {

        TextView tvDriverName, tvDriverStar, tvDriverPhone, tvStatus;

        ChooseDriverVH(View itemView) {
            super(itemView);
            tvDriverName = itemView.findViewById(R.id.tvDriverName);
            tvDriverStar = itemView.findViewById(R.id.tvDriverStar);
            tvDriverPhone = itemView.findViewById(R.id.tvDriverPhone);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }

        public void setData(DriverModel _data) {
            tvDriverName.setText("Tên NV: " + _data.getFullname());
            // The row's context, taken from tvDriverName, resolves the labels and colours. An
            // empty rating or status name shows the none string instead of a blank.
            tvDriverStar.setText(StringUtils.isEmpty(_data.getRating()) ? tvDriverName.getContext().getString(R.string.none)
                            : _data.getRating());

            tvDriverPhone.setText(tvDriverName.getContext().getString(R.string.phone_label) + " " + _data.getPhone());

            tvStatus.setText(tvDriverName.getContext().getString(R.string.status) + ": " + (StringUtils.isEmpty(_data.getStatusName()) ?
                    tvDriverName.getContext().getString(R.string.none) : _data.getStatusName()));

            // The status text is drawn in the default colour only when status is 1 and busy is not
            // 1. Any other pair, for example status 1 with busy 1, turns it red.
            if (_data.getStatus() == 1 && _data.getBusy() != 1) {
                tvStatus.setTextColor(ContextCompat.getColor(tvDriverName.getContext(), R.color.color_text_color_default));
            } else {
                tvStatus.setTextColor(ContextCompat.getColor(tvDriverName.getContext(), R.color.red));
            }
        }

    }
}
