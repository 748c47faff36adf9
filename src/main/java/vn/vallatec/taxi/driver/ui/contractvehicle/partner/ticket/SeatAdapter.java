/*
 * Holds its own list of seat rows and binds each one to a row_seat_item view showing seat name,
 * customer name and phone.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.ticket.SeatModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Lists the booked seats of a ticket trip: seat name, passenger and phone.
 */
public class SeatAdapter extends RecyclerView.Adapter<SeatAdapter.SeatVH> {

    private final ArrayList<SeatModel> data = new ArrayList<>();

    /**
     * Replaces the rows and redraws.
     */
    public void addData(ArrayList<SeatModel> seats) {
        // Clearing comes before the null check, so addData(null) empties the list instead of
        // keeping the old rows.
        data.clear();
        if (seats != null) {
            data.addAll(seats);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SeatVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeatVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_seat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SeatVH holder, int position) {
        // The position comes from RecyclerView and lies within 0..getItemCount()-1, the size of
        // data.
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class SeatVH extends RecyclerView.ViewHolder {
        /**
         * These views are looked up once per holder and reused on every bind.
         */
        private final TextView tvSeatName, tvName, tvPhone;

        SeatVH(View view) {
            super(view);
            tvSeatName = view.findViewById(R.id.tvSeatName);
            tvName = view.findViewById(R.id.tvName);
            tvPhone = view.findViewById(R.id.tvPhone);
        }

        void setData(SeatModel seat) {
            // Null fields become empty text, so a recycled holder never keeps a previous seat's
            // values.
            tvSeatName.setText(seat.getSeatName() != null ? seat.getSeatName() : "");
            tvName.setText(seat.getCustomerName() != null ? seat.getCustomerName() : "");
            tvPhone.setText(seat.getCustomerPhone() != null ? seat.getCustomerPhone() : "");
            // The phone view is hidden when StringUtils.isEmpty reports the phone empty, and shown
            // again on rebind because holders are reused.
            tvPhone.setVisibility(StringUtils.isEmpty(seat.getCustomerPhone()) ? View.GONE : View.VISIBLE);
        }
    }
}
