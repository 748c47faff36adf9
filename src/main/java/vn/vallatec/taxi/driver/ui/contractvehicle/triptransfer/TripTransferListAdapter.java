/*
 * Shows trip transfers in a RecyclerView. addData replaces the whole list and redraws it, and
 * onCreateViewHolder inflates one row layout per holder. onBindViewHolder hands the item at that
 * position to the holder's setData, which fills in the id, the trip name list and the HTML address
 * text.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.TripTransferModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class TripTransferListAdapter extends RecyclerView.Adapter<TripTransferListAdapter.TripTransferListVH> {

    private final ArrayList<TripTransferModel> data = new ArrayList<>();

    public TripTransferListAdapter() {
    }

    /**
     * Replaces the list rather than appending to it, because the old items are cleared first.
     * Calling it twice with the same list therefore leaves one copy, and passing an empty list
     * empties the view. notifyDataSetChanged redraws every row.
     */
    public void addData(ArrayList<TripTransferModel> _data) {
        data.clear();
        data.addAll(_data);
        notifyDataSetChanged();
    }

    /**
     * Returns null for an index at or past the end instead of throwing. A negative index still
     * reaches ArrayList.get and throws.
     */
    public TripTransferModel getItem(int position) {
        return position < data.size() ? data.get(position) : null;
    }

    @NonNull
    @Override
    public TripTransferListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TripTransferListVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trip_transfer_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TripTransferListVH holder, int position) {
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class TripTransferListVH extends RecyclerView.ViewHolder {
        TextView tvTripId;
        TextView tvTripName;
        TextView tvAddress;
        public TripTransferListVH(@NonNull View itemView) {
            super(itemView);
            tvTripId = itemView.findViewById(R.id.tvTripId);
            tvTripName = itemView.findViewById(R.id.tvTripName);
            tvAddress = itemView.findViewById(R.id.tvAddress);
        }

        @SuppressLint("SetTextI18n")
        void setData(TripTransferModel _data) {
            tvTripId.setText("Chuyến đi: #" + _data.getTripTransferId());
            // An empty trip name list is shown as the literal text "None".
            tvTripName.setText(StringUtils.isEmpty(_data.getTripNameList()) ? "None" : _data.getTripNameList());
            Spanned _span;
            // The address list is parsed as HTML. On API 24 (N) and newer it uses the compact mode
            // flag, and below that it uses the older one-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                _span = Html.fromHtml( _data.getAddressList(), Html.FROM_HTML_MODE_COMPACT);
            } else {
                _span = Html.fromHtml(_data.getAddressList());
            }
            tvAddress.setText(_span);
        }
    }
}
