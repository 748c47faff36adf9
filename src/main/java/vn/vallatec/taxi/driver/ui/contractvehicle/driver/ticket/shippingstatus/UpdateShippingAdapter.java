/*
 * Shows a list of shipping statuses as radio buttons in a RecyclerView and keeps track of one
 * selected position. addData replaces the whole list and redraws it. setSelected moves the check
 * mark by redrawing only the old row and the new row. onBindViewHolder picks each row's text
 * colour from whether its position is even or odd. The selection is stored as a position index,
 * separate from the data, so replacing the list does not reset it.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.ShippingStatusModel;

public class UpdateShippingAdapter extends RecyclerView.Adapter<UpdateShippingAdapter.ShippingStatusVH> {

    private final Context context;
    private final ArrayList<ShippingStatusModel> data;
    /**
     * Starts at position 1, so the second row is checked when the list is first shown; with fewer
     * than two rows, no row appears checked.
     */
    private int selected = 1;
    private final int colorLeft;
    private final int colorRight;

    public UpdateShippingAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
        // Both colours are resolved once here, so binding a row never has to look them up again.
        colorLeft = ContextCompat.getColor(context, R.color.red);
        colorRight = ContextCompat.getColor(context, R.color.green);
    }

    /**
     * Clears the current items, copies in the references from the given list, and redraws every
     * row; the selection index stays as it was.
     */
    public void addData(ArrayList<ShippingStatusModel> _data) {
        data.clear();
        data.addAll(_data);
        notifyDataSetChanged();
    }

    /**
     * Rebinds the previously selected row and the newly selected row so the old radio button
     * unchecks and the new one checks. For example, moving from 1 to 3 rebinds only rows 1 and 3.
     */
    public void setSelected(int _selected) {
        int oldSelected = selected;
        selected = _selected;
        notifyItemChanged(oldSelected);
        notifyItemChanged(_selected);
    }

    @NonNull
    @Override
    public ShippingStatusVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShippingStatusVH(LayoutInflater.from(context).inflate(R.layout.row_update_shipping_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShippingStatusVH holder, int position) {
        // Even positions get the red text colour and odd positions get green; in the popup's
        // two-column grid this means the left column is red and the right column is green.
        holder.setData(data.get(position), position == selected, position % 2 == 0 ? colorLeft : colorRight);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Each bind overwrites the checked state, text and colour, so a recycled row keeps nothing
     * from its previous item.
     */
    static class ShippingStatusVH extends RecyclerView.ViewHolder {

        private final RadioButton rbCheck;

        ShippingStatusVH(@NonNull View itemView) {
            super(itemView);
            rbCheck = itemView.findViewById(R.id.rbCheck);
        }

        public void setData(ShippingStatusModel shippingStatus, boolean isSelected, int color) {
            rbCheck.setChecked(isSelected);
            rbCheck.setText(shippingStatus.getStatusName());
            rbCheck.setTextColor(color);
        }
    }
}
