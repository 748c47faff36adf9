/*
 * Shows the route entries of a trip in a RecyclerView. The adapter keeps its own RouteModel list,
 * which addAll replaces wholesale. Each holder shows one entry's pickup and drop-off names and
 * times, plus an optional note. Times pass through VindotcomUtils.convertTimeServerToClient before
 * display. Neither clear nor addAll notifies the RecyclerView; the caller does this afterwards, as
 * RouteTripDetailActivity.showData does with notifyDataSetChanged.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.route;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.RouteModel;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class RouteTripAdapter extends RecyclerView.Adapter<RouteTripAdapter.RouteVH> {

    private final Context context;
    private final ArrayList<RouteModel> data;

    public RouteTripAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    public int getSize() {
        return this.data.size();
    }

    public void clear() {
        this.data.clear();
    }

    /**
     * Clears and then copies in, so the adapter ends up holding exactly the given entries. A null
     * argument makes ArrayList.addAll throw NullPointerException.
     */
    public void addAll(ArrayList<RouteModel> orders) {
        this.clear();
        this.data.addAll(orders);
    }

    @NonNull
    @Override
    public RouteVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RouteVH(
                LayoutInflater.from(this.context).inflate(R.layout.row_route_trip, viewGroup, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull RouteVH order, int pos) {
        order.setData(this.data.get(pos));
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Holds the five text views of one route row. Every field is set again on each bind, so a
     * recycled row keeps no old values.
     */
    static class RouteVH extends RecyclerView.ViewHolder {

        private final TextView tvPickupName, tvPickupTime, tvDropName, tvDropTime, tvNote;

        RouteVH(View view) {
            super(view);
            tvPickupName = view.findViewById(R.id.tvPickupName);
            tvPickupTime = view.findViewById(R.id.tvPickupTime);
            tvDropName = view.findViewById(R.id.tvDropName);
            tvDropTime = view.findViewById(R.id.tvDropTime);
            tvNote = view.findViewById(R.id.tvNote);
        }

        /**
         * Null names and times become empty text, and a time is converted only when it is
         * non-null, so the converter never receives null from here.
         */
        public void setData(RouteModel route) {
            tvPickupName.setText(route.getPickupPoint() != null ? route.getPickupPoint() : "");
            tvPickupTime.setText(route.getPickupAt() != null ? VindotcomUtils.convertTimeServerToClient(route.getPickupAt()) : "");
            tvDropName.setText(route.getDropOffPoint() != null ? route.getDropOffPoint() : "");
            tvDropTime.setText(route.getDropOffAt() != null ? VindotcomUtils.convertTimeServerToClient(route.getDropOffAt()) : "");
            // The plain note set here stays only until the branch below runs. An empty note hides
            // the view, and a non-empty note is replaced by a two-colour span.
            tvNote.setText(route.getNote() != null ? route.getNote() : "...");

            if (StringUtils.isEmpty(route.getNote())) {
                tvNote.setVisibility(View.GONE);
            } else {
                tvNote.setVisibility(View.VISIBLE);
                // Puts the fixed label and the note into one string and records where the label
                // ends. With a note "abc" and a label of length L, length is L and lengthRqCode is
                // L+3. The range [0,L) then gets tab_highlight and [L,L+3) gets accent.
                StringBuilder note = new StringBuilder();
                note.append("Ghi chú: ");
                int length = note.length();
                note.append(route.getNote());
                int lengthRqCode = note.length();
                Spannable spannable = new SpannableString(note);
                // Each span is EXCLUSIVE_EXCLUSIVE, so the two colour ranges meet at length
                // without overlapping.
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tvNote.getContext(), R.color.tab_highlight)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tvNote.getContext(), R.color.accent)), length, lengthRqCode, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvNote.setText(spannable);
            }
        }
    }
}
