/*
 * Binds a list of pickup transfers to RecyclerView rows and routes row taps back to one listener.
 * addData swaps in a whole new list and redraws every row. Each view holder keeps the model and
 * listener from its last bind, so its click handler can tell a tap on the client name or phone,
 * which asks to dial, from a tap anywhere else on the row, which reports the transfer.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.detail;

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

public class TripTransferDetailAdapter
        extends RecyclerView.Adapter<TripTransferDetailAdapter.TripTransferDetailVH> {

    /**
     * The adapter owns this list and never replaces it; it is only cleared and refilled, so
     * positions always index into the latest data.
     */
    private final ArrayList<TripTransferModel> data;
    private TripTransferDetailListener listener;

    public TripTransferDetailAdapter() {
        this.data = new ArrayList<>();
    }


    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * do not reach it. Passing null makes addAll throw after the old rows are already cleared.
     */
    public void addData(ArrayList<TripTransferModel> _data) {
        data.clear();
        data.addAll(_data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TripTransferDetailVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TripTransferDetailVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_trip_transfer_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TripTransferDetailVH holder, int position) {
        holder.setData(data.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setListener(TripTransferDetailListener listener) {
        this.listener = listener;
    }

    static class TripTransferDetailVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView tvId;
        private final TextView tvRouteName;
        private final TextView tvStatusName;
        private final TextView tvTripName;
        private final TextView tvClientName;
        private final TextView tvClientPhone;
        private final TextView tvAddress;

        /**
         * Both are refreshed on every bind because holders are recycled across positions.
         */
        private TripTransferDetailListener _listener;
        private TripTransferModel _data;

        public TripTransferDetailVH(@NonNull View itemView) {
            super(itemView);
            tvId = itemView.findViewById(R.id.tvId);
            tvRouteName = itemView.findViewById(R.id.tvRouteName);
            tvStatusName = itemView.findViewById(R.id.tvStatusName);
            tvTripName = itemView.findViewById(R.id.tvTripName);
            tvClientName = itemView.findViewById(R.id.tvClientName);
            tvClientPhone = itemView.findViewById(R.id.tvClientPhone);
            tvAddress = itemView.findViewById(R.id.tvAddress);

            itemView.setOnClickListener(this);
            tvClientName.setOnClickListener(this);
            tvClientPhone.setOnClickListener(this);
        }

        public void setData(TripTransferModel _data, TripTransferDetailListener _listener) {
            this._listener = _listener;
            this._data = _data;

            // A missing route falls back to "None" and a missing status to an empty string. The
            // other fields are appended after fixed labels as they are, so a null value prints as
            // "null".
            tvId.setText("#" + _data.getId());
            tvRouteName.setText(StringUtils.isEmpty(_data.getRouteName()) ? "None" : _data.getRouteName());
            tvStatusName.setText(StringUtils.isEmpty(_data.getStatusName()) ? "" : _data.getStatusName());
            tvTripName.setText("T\u00ean chuy\u1ebfn: " +
                    _data.getTripName());
            tvClientName.setText("T\u00ean kh\u00e1ch h\u00e0ng: " + _data.getClientName());
            tvClientPhone.setText("\u0110i\u1ec7n tho\u1ea1i: " + _data.getClientPhone());
            tvAddress.setText("\u0110\u1ecba ch\u1ec9: " + _data.getAddress());
        }

        @Override
        public void onClick(View v) {
            // Taps that come before the first bind are ignored. The name and the phone both dial
            // the same number: tapping the name of a client whose phone is 123 asks to dial 123.
            if (_listener == null || _data == null) return;
            switch (v.getId()) {
                case R.id.tvClientName:
                case R.id.tvClientPhone:
                    _listener.onCallPhoneTransferDetail(_data.getClientPhone());
                    break;
                default:
                    // getAdapterPosition returns NO_POSITION (-1) while the row is being removed.
                    _listener.onClickItemTransferDetail(_data, getAdapterPosition());
                    break;
            }
        }
    }


    public interface TripTransferDetailListener {
        void onCallPhoneTransferDetail(String phoneNumber);

        void onClickItemTransferDetail(TripTransferModel data, int position);
    }
}
