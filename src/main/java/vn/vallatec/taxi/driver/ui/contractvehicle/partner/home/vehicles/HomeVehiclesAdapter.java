/*
 * Holds an in-memory list of vehicles and renders each one as a row with code, model name, serial,
 * star rating and a status line whose colour depends on the status value. Callers fill or empty
 * the list with addData, clear and remove. None of these methods notifies the RecyclerView, so the
 * caller must signal the change afterwards.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.vehicles;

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

public class HomeVehiclesAdapter extends RecyclerView.Adapter<HomeVehiclesAdapter.ChooseVehicleVH> {

    /**
     * Backing list for every row; the adapter owns it, and it is only changed in place, never
     * replaced.
     */
    private final ArrayList<VehicleModel> data;

    public HomeVehiclesAdapter() {
        this.data = new ArrayList<>();
    }

    public void addData(ArrayList<VehicleModel> _data){
        data.addAll(_data);
    }

    public void clear(){
        data.clear();
    }

    public void remove(VehicleModel item){
        data.remove(item);
    }

    /**
     * Returns null instead of throwing when pos is at or past the end, so a position reported
     * beyond the data yields nothing; for example, pos 3 on a 3-item list gives null.
     */
    public VehicleModel getItem(int pos){
        return pos<data.size()?data.get(pos):null;
    }

    @NonNull
    @Override
    public ChooseVehicleVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HomeVehiclesAdapter.ChooseVehicleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_partner_vehicle_item, parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseVehicleVH holder, int position) {
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the five TextViews of one row so that binding only sets text and colour.
     */
    static class ChooseVehicleVH extends RecyclerView.ViewHolder {

        TextView tvVehicleID, tvVehicleName, tvVehicleStar, tvVehicleIdent, tvStatus;

        ChooseVehicleVH(View itemView) {
            super(itemView);

            tvVehicleID = itemView.findViewById(R.id.tvVehicleID);
            tvVehicleName = itemView.findViewById(R.id.tvVehicleName);
            tvVehicleStar = itemView.findViewById(R.id.tvVehicleStar);
            tvVehicleIdent = itemView.findViewById(R.id.tvVehicleIdent);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }

        public void setData(VehicleModel vehicleModel) {
            // Values that StringUtils.isEmpty reports as empty leave just the fixed label. The
            // star count falls back to the text 0 and the status name to the none string.
            tvVehicleID.setText(new StringBuilder("Mã xe: ").append(StringUtils.isEmpty(vehicleModel.getTaxiCode())?"":vehicleModel.getTaxiCode()).toString());
            tvVehicleName.setText ( "Dòng xe: "+vehicleModel.getTaxiName());
            tvVehicleIdent.setText(new StringBuilder().append(tvVehicleIdent.getContext().getString(R.string.text_taxi_serial)).append(" ").append(!StringUtils.isEmpty(vehicleModel.getTaxiSerial()) ? vehicleModel.getTaxiSerial() : "").toString());
            tvVehicleStar.setText(StringUtils.isEmpty(vehicleModel.getStar()) ? "0" : vehicleModel.getStar());

            tvStatus.setText(new StringBuilder().append(tvVehicleIdent.getContext().getString(R.string.status)).append(": ").append(StringUtils.isEmpty(vehicleModel.getStatusName())?tvVehicleIdent.getContext().getString(R.string.none):vehicleModel.getStatusName()).toString());
            // Status 1 keeps the default text colour; every other value, including 0, shows the
            // status in red.
            if (vehicleModel.getStatus() == 1) {
                tvStatus.setTextColor(ContextCompat.getColor(tvVehicleIdent.getContext(), R.color.color_text_color_default));
            } else {
                tvStatus.setTextColor(ContextCompat.getColor(tvVehicleIdent.getContext(), R.color.red));
            }
        }
    }
}
