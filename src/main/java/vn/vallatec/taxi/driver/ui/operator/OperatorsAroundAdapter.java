/*
 * Backs the operator list with its own copy of the operators and one selected position. The
 * activity replaces the rows through setData, moves the highlight through setSelectIndex, and maps
 * a tapped row back to its operator with getItem. Each row shows name, address and distance and
 * has a navigation button that opens directions to that operator. Row indices match the activity's
 * marker order because both are built from the same list.
 */
package vn.vallatec.taxi.driver.ui.operator;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Locale;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.OperatorModel;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class OperatorsAroundAdapter extends RecyclerView.Adapter<OperatorsAroundAdapter.OperatorAroundVH> {
    /**
     * Highlighted row, or -1 for none.
     */
    private int selectIndex = -1;
    /**
     * The adapter's own copy. setData replaces its contents and does not keep the caller's list.
     */
    private final ArrayList<OperatorModel> data = new ArrayList<>();

    public void setData(final ArrayList<OperatorModel> _data){
        data.clear();
        data.addAll(_data);
        notifyDataSetChanged();
    }

    public void setSelectIndex(final int _selectIndex){
        // Refreshes both the old and the new row so one loses the highlight and the other gains
        // it. A -1 on either side skips that refresh; for example, going from 2 to -1 redraws only
        // row 2.
        if (selectIndex >= 0) notifyItemChanged(selectIndex);
        selectIndex = _selectIndex;
        if (selectIndex >= 0) notifyItemChanged(selectIndex);
    }

    public OperatorModel getItem(int position){
        // A position at or past the end gives null instead of throwing.
        if (position < data.size()){
            return data.get(position);
        }
        return null;
    }

    @NonNull
    @Override
    public OperatorAroundVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OperatorAroundVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_operator_around_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OperatorsAroundAdapter.OperatorAroundVH holder, int position) {
        // The selected flag is worked out at bind time, so setSelectIndex only has to notify the
        // rows involved.
        holder.setData(data.get(position), selectIndex == position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class OperatorAroundVH extends RecyclerView.ViewHolder{
        /**
         * Operator last bound to this reused holder. The navigation click reads it at tap time, so
         * it targets the row currently shown.
         */
        private OperatorModel model;
        private final TextView tvName, tvAddress, tvDistance;
        public OperatorAroundVH(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            itemView.findViewById(R.id.ivNavigation).setOnClickListener(v -> {
                if (model != null){
                    Location currentLocation = LocationService.getLastLocation();
                    LatLng currentLoc;
                    // With no last known location, the origin is passed to gotoGoogleMaps as null.
                    if (currentLocation != null) currentLoc = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                    else currentLoc = null;
                    LatLng desLoc = new LatLng(model.getLat(), model.getLng());
                    VindotcomUtils.gotoGoogleMaps(v.getContext(), currentLoc, desLoc);
                }
            });
        }

        public void setData(final OperatorModel model, boolean selected){
            this.model = model;
            tvAddress.setText(model.getAddress());
            tvName.setText(model.getName());
            // Treats the distance as kilometres. Values above 1 show one decimal in km, and the
            // rest are converted to metres; for example, 2.34 gives "2.3 km" and 0.45 gives "450.0
            // m". Locale.US keeps the decimal separator a dot.
            tvDistance.setText(model.getDistance() > 1 ? String.format(Locale.US, "%.1f km", model.getDistance()) : String.format(Locale.US, "%.1f m", model.getDistance() * 1000));
            // The background is set in both branches because holders are reused, and a reused row
            // could otherwise keep another row's highlight.
            if (selected){
                itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.color.color_billing_selected));
            }else {
                itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.color.white));
            }
        }
    }
}
