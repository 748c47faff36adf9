/*
 * Backs the vehicle list: it keeps the rows in one ArrayList, binds each to a row layout through
 * ChooseVehicleVH, and offers add, clear, remove and lookup to the activity. None of these
 * mutators notify RecyclerView, so a caller must call notifyDataSetChanged after changing the
 * rows, as ChooseVehiclesActivity.showData does.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosevehicle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.VehicleModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class ChooseVehiclesAdapter extends RecyclerView.Adapter<ChooseVehiclesAdapter.ChooseVehicleVH> {
    private final ArrayList<VehicleModel> data;

    public ChooseVehiclesAdapter() {
        this.data = new ArrayList<>();
    }

    /**
     * Appends in arrival order; duplicates across pages are kept.
     */
    public void addData(ArrayList<VehicleModel> _data) {
        data.addAll(_data);
    }

    public void clear() {
        data.clear();
    }

    /**
     * Removes only the first element equal by VehicleModel.equals; no match leaves the list
     * unchanged.
     */
    public void remove(VehicleModel item) {
        data.remove(item);
    }

    /**
     * A position at or past the end gives null instead of throwing; a negative position still
     * throws.
     */
    public VehicleModel getItem(int pos) {
        return pos < data.size() ? data.get(pos) : null;
    }

    @NonNull
    @Override
    public ChooseVehicleVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChooseVehicleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_partner_vehicle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseVehicleVH holder, int position) {
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ChooseVehicleVH extends RecyclerView.ViewHolder {
        TextView tvVehicleID;
        TextView tvVehicleName;
        TextView tvVehicleStar;
        TextView tvVehicleIdent;
        TextView tvStatus;

        ChooseVehicleVH(View itemView) {
            super(itemView);

            tvVehicleID = itemView.findViewById(R.id.tvVehicleID);
            tvVehicleName = itemView.findViewById(R.id.tvVehicleName);
            tvVehicleStar = itemView.findViewById(R.id.tvVehicleStar);
            tvVehicleIdent = itemView.findViewById(R.id.tvVehicleIdent);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }


        public void setData(VehicleModel vehicleModel) {
            // Code and serial fall back to an empty string when StringUtils.isEmpty reports them
            // empty, so the label still shows.
            tvVehicleID.setText("Mã xe: "+(StringUtils.isEmpty(vehicleModel.getTaxiCode()) ? "" : vehicleModel.getTaxiCode()));
            tvVehicleName.setText("Dòng xe: "+vehicleModel.getTaxiName());
            tvVehicleIdent.setText(tvVehicleIdent.getContext().getString(R.string.text_taxi_serial)+" "+
                    (StringUtils.isEmpty(vehicleModel.getTaxiSerial()) ? "" : vehicleModel.getTaxiSerial()));
            // A missing star value is shown as 0.
            tvVehicleStar.setText(StringUtils.isEmpty(vehicleModel.getStar()) ? "0" : vehicleModel.getStar());

            tvStatus.setText(tvVehicleIdent.getContext().getString(R.string.status)+": "+(StringUtils.isEmpty(vehicleModel.getStatusName()) ? tvVehicleIdent.getContext().getString(R.string.none) : vehicleModel.getStatusName()));

            // Status 1 uses the default text color; every other value, including 0, is red.
            if(vehicleModel.getStatus() == 1)
                tvStatus.setTextColor(ContextCompat.getColor(tvVehicleIdent.getContext(), R.color.color_text_color_default));
            else
                tvStatus.setTextColor(ContextCompat.getColor(tvVehicleIdent.getContext(), R.color.red));
        }
    }
}
