/*
 * Shows a list of BillingModel entries as single-choice rows, each with a radio button labelled by
 * the entry's name and an icon loaded from its URL. The adapter keeps one selected position.
 * updateSelectIndex moves it and redraws only the old and new rows. onBindViewHolder checks the
 * radio button only on the row whose position matches it, and getBillingSelected turns that
 * position back into a model, or null when nothing valid is chosen.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.recharge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class PaymentRechargeAdapter extends RecyclerView.Adapter<PaymentRechargeAdapter.PaymentMethodVH> {
    /**
     * -1 means no row is selected: getBillingSelected returns null for it and updateSelectIndex
     * skips redrawing an old row.
     */
    private int selectedIndex = -1;
    private final ArrayList<BillingModel> data = new ArrayList<>();

    public BillingModel getBillingSelected() {
        // The range check also covers an index that points past the list, e.g. selectedIndex 3
        // with 2 items gives null instead of an exception.
        return selectedIndex >= 0 && selectedIndex < data.size() ? data.get(selectedIndex) : null;
    }

    public void updateData(ArrayList<BillingModel> _data) {
        // Appends to the current list rather than replacing it, and leaves selectedIndex
        // unchanged; notifyDataSetChanged then rebinds every row.
        data.addAll(_data);
        notifyDataSetChanged();
    }

    public void updateSelectIndex(int index) {
        int oldIndex = selectedIndex;
        selectedIndex = index;
        // No old row is redrawn when nothing was selected, since -1 is not a valid adapter
        // position.
        if (oldIndex >= 0) {
            notifyItemChanged(oldIndex);
        }
        // Example: moving from row 1 to row 3 redraws rows 1 and 3, and tapping the same row again
        // just redraws it with no visible change.
        notifyItemChanged(selectedIndex);
    }

    @NonNull
    @Override
    public PaymentMethodVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PaymentMethodVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_recharge_deposit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentMethodVH holder, int position) {
        // A recycled holder gets its check state from this comparison on every bind, so only the
        // selected row shows as checked.
        holder.bind(position == selectedIndex, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class PaymentMethodVH extends RecyclerView.ViewHolder {
        RadioButton rdSelected;
        ImageView ivIcon;

        PaymentMethodVH(@NonNull View itemView) {
            super(itemView);
            rdSelected = itemView.findViewById(R.id.rd_select);
            ivIcon = itemView.findViewById(R.id.iv_icon);
        }

        /**
         * Text, icon and check state are all set on each bind because the same holder is reused
         * for different positions.
         */
        void bind(boolean selected, BillingModel data) {
            rdSelected.setText(data.getName());
            ImageLoader.imageBilling(ivIcon.getContext(), data.getUrlIcon(), ivIcon);
            rdSelected.setChecked(selected);
        }
    }
}
