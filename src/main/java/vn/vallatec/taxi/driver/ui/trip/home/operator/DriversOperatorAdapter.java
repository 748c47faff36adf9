/*
 * Lists operator drivers in a RecyclerView and highlights the row whose phone matches the driver's
 * cached phone. That phone is read once from the cached data model when the adapter is built, and
 * each bind compares it with the row's phone. updateData replaces the whole list and redraws every
 * row.
 */
package vn.vallatec.taxi.driver.ui.trip.home.operator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.DriverOperatorModel;

public class DriversOperatorAdapter extends RecyclerView.Adapter<DriversOperatorAdapter.DriverOperatorVH> {
    /**
     * The adapter's own list of rows. updateData clears and refills it instead of keeping the
     * caller's list.
     */
    private final ArrayList<DriverOperatorModel> data;
    private final String driverPhone;

    public DriversOperatorAdapter(DataManager dataManager) {
        data = new ArrayList<>();
        driverPhone = dataManager.getCacheDataModel().getDriverPhone();
    }

    public void updateData(ArrayList<DriverOperatorModel> _data) {
        data.clear();
        data.addAll(_data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DriverOperatorVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DriverOperatorVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_driver_operator_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DriverOperatorVH holder, int position) {
        holder.setData(data.get(position), position, driverPhone);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class DriverOperatorVH extends RecyclerView.ViewHolder {
        TextView tvOrderNumber, tvName, tvTaxiCode, tvPhone;

        DriverOperatorVH(@NonNull View itemView) {
            super(itemView);
            tvOrderNumber = itemView.findViewById(R.id.tvOrderNumber);
            tvName = itemView.findViewById(R.id.tvName);
            tvTaxiCode = itemView.findViewById(R.id.tvTaxiCode);
            tvPhone = itemView.findViewById(R.id.tvPhone);
        }

        /**
         * Color rule: a phone equal to the cached one, ignoring case, gets yellow. Other rows get
         * white at even positions and light_white at odd ones, so rows 0, 1, 2 alternate white,
         * light_white, white. driverPhone must be non-null because equalsIgnoreCase is called on
         * it.
         */
        public void setData(DriverOperatorModel driverOperatorItem, int position, String driverPhone) {
            if (driverPhone.equalsIgnoreCase(driverOperatorItem.getPhone())) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.yellow));
            } else if ((position % 2 == 0)) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.light_white));
            }
            // Positions are shown 1-based, so position 0 reads "Vị trí: 1".
            tvOrderNumber.setText("Vị trí: " + (position + 1));
            tvName.setText(tvName.getContext().getText(R.string.name_label) + " " + driverOperatorItem.getFullName());
            tvTaxiCode.setText("Số tài: " + driverOperatorItem.getTaxiCode());
            tvPhone.setText(tvName.getContext().getText(R.string.phone_label) + " " + driverOperatorItem.getPhone());
        }
    }
}
