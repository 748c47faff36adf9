/*
 * Shows a list of InvoiceModel.Alert2Way entries in a RecyclerView, one row per entry, each row a
 * TextView holding the entry's message. The adapter owns its own list, which updateData fills, and
 * the view holder picks the icon and text colour from the entry's alert value.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice.alert2way;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.InvoiceModel;

public class Alert2WayAdapter extends RecyclerView.Adapter<Alert2WayAdapter.Alert2WayVH> {

    /**
     * Owned by the adapter and never replaced, so a position from getItemCount or onBindViewHolder
     * is always an index into this list.
     */
    private final ArrayList<InvoiceModel.Alert2Way> data;

    public Alert2WayAdapter() {
        data = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so entries already held stay ahead of the new ones; a null
     * argument makes addAll throw NullPointerException.
     */
    public void updateData(ArrayList<InvoiceModel.Alert2Way> _data) {
        data.addAll(_data);
    }

    @NonNull
    @Override
    public Alert2WayVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Alert2WayVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_alert_2_way_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Alert2WayVH holder, int position) {
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Alert2WayVH extends RecyclerView.ViewHolder {

        private final TextView tvAlert;

        public Alert2WayVH(@NonNull View itemView) {
            super(itemView);
            tvAlert = itemView.findViewById(R.id.tvAlert);
        }


        void setData(InvoiceModel.Alert2Way alert2Way) {
            tvAlert.setText(alert2Way.getMessage());
            Context context = tvAlert.getContext();
            Drawable drawableLeft;
            // An alert of 0 gets the check icon and the primary colour; every other value,
            // including negative ones, gets the close icon and red.
            if (alert2Way.getAlert() == 0) {
                drawableLeft = ContextCompat.getDrawable(context, R.drawable.ic_alert_check);
                tvAlert.setTextColor(ContextCompat.getColor(context, R.color.primary_mailinh));
            } else {
                drawableLeft = ContextCompat.getDrawable(context, R.drawable.ic_alert_close);
                tvAlert.setTextColor(ContextCompat.getColor(context, R.color.red));
            }
            // Puts the chosen icon on the left at its own intrinsic size and clears the top, right
            // and bottom slots with null.
            tvAlert.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        }
    }
}
