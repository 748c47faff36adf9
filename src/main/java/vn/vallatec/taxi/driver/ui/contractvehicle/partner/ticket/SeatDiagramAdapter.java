/*
 * Keeps its own list of SeatModel cells and binds each to a row_seat_diagram_item view. Each cell
 * is drawn either blank or as a seat tile colored by its status.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.ticket.SeatModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * One cell per seat position of a level, laid out by a GridLayoutManager of the level's column
 * count. A cell without a seat name is an empty place (aisle); booked seats are highlighted.
 */
public class SeatDiagramAdapter extends RecyclerView.Adapter<SeatDiagramAdapter.SeatVH> {

    private final ArrayList<SeatModel> data = new ArrayList<>();

    /**
     * Replaces the cells and redraws.
     */
    public void addData(ArrayList<SeatModel> seats) {
        // Null input clears every cell, and the grid then shows nothing.
        data.clear();
        if (seats != null) {
            data.addAll(seats);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SeatVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeatVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_seat_diagram_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SeatVH holder, int position) {
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class SeatVH extends RecyclerView.ViewHolder {
        private final TextView tvSeatName;

        SeatVH(View view) {
            super(view);
            tvSeatName = view.findViewById(R.id.tvSeatName);
        }

        void setData(SeatModel seat) {
            // A null cell or empty seat name gives a blank cell. INVISIBLE rather than GONE keeps
            // the cell's space, so the grid columns stay aligned.
            if (seat == null || StringUtils.isEmpty(seat.getSeatName())) {
                tvSeatName.setText("");
                tvSeatName.setVisibility(View.INVISIBLE);
                return;
            }
            // Visibility is reset here because a recycled holder may last have shown a blank cell.
            tvSeatName.setVisibility(View.VISIBLE);
            tvSeatName.setText(seat.getSeatName());
            // Any status above zero counts as booked. Status 0 gives a light background with black
            // text; status 2 gives color_xhd with white text.
            boolean booked = seat.getStatus() > 0;
            // Both colors are set on every visible bind, so a recycled holder never keeps the
            // previous seat's colors.
            tvSeatName.setBackgroundColor(ContextCompat.getColor(tvSeatName.getContext(), booked ? R.color.color_xhd : R.color.light));
            tvSeatName.setTextColor(ContextCompat.getColor(tvSeatName.getContext(), booked ? R.color.white : R.color.black));
        }
    }
}
