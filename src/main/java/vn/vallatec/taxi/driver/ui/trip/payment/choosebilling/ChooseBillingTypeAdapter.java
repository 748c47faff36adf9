/*
 * Adapter for a single-choice list of billing methods, backed by its own copy of the models. The
 * selected position drives row backgrounds, with -1 meaning none. setSelectedItem redraws only the
 * previous and new rows, and getCurrentBilling returns the chosen model or null. Rows with id 4
 * show only an image; other rows show the name and an optional icon.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.choosebilling;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.BillingModel;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class ChooseBillingTypeAdapter extends RecyclerView.Adapter<ChooseBillingTypeAdapter.ChooseBillingTypeVH> {
    /**
     * -1 means nothing is selected; any value outside the list range makes getCurrentBilling
     * return null.
     */
    private int mSelectedItem = -1;

    private final ArrayList<BillingModel> data = new ArrayList<>();

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter; a
     * null argument throws. No change notification is sent, and both callers here fill the adapter
     * before attaching it.
     */
    public void updateData(ArrayList<BillingModel> _data){
        data.clear();
        data.addAll(_data);
    }

    public void setSelectedItem(int _mSelectedItem){
        int oldSelectedItem = mSelectedItem;
        // Reselecting the current row does nothing. Example: moving from 2 to 5 redraws row 2 as
        // unselected and row 5 as selected.
        if (_mSelectedItem == oldSelectedItem) return;
        this.mSelectedItem = _mSelectedItem;
        // Skipped for -1, which has no row to redraw.
        if (oldSelectedItem >= 0)
            notifyItemChanged(oldSelectedItem);

        notifyItemChanged(mSelectedItem);
    }

    public BillingModel getItem(int pos) {
        if (pos >= data.size() || pos < 0) return null;
        return data.get(pos);
    }

    public BillingModel getCurrentBilling(){
        if (mSelectedItem >= data.size() || mSelectedItem < 0) return null;
        return data.get(mSelectedItem);
    }

    @NonNull
    @Override
    public ChooseBillingTypeVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_billing_type_item, parent, false);
        return new ChooseBillingTypeVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseBillingTypeVH holder, int position) {
        // Guards against binding a position past the end of the current list.
        if (position >= data.size()) return;
        holder.setData(data.get(position), position == mSelectedItem);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ChooseBillingTypeVH extends RecyclerView.ViewHolder {
        private final TextView tvBilling;
        private final ImageView ivBilling;
        private final ImageView ivIcon;

        ChooseBillingTypeVH(View itemView) {
            super(itemView);
            tvBilling = itemView.findViewById(R.id.tvBilling);
            ivBilling = itemView.findViewById(R.id.ivBilling);
            ivIcon = itemView.findViewById(R.id.ivIcon);
        }

        /**
         * Holders are reused across rows, so every branch sets each view's text, image and
         * visibility; otherwise a row could show leftovers from the item bound before it.
         */
        void setData(BillingModel billingModel, boolean isSelected){
            if (isSelected)
                itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.color.color_billing_selected));
            else
                itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.color.white));

            // Billing type 4 is shown as an image only
            if (billingModel.getId() == 4){
                tvBilling.setText("");
                if (!StringUtils.isEmpty(billingModel.getUrlIcon())){
                    ImageLoader.imageBilling(ivBilling.getContext(), billingModel.getUrlIcon(), ivBilling);
                    ivBilling.setVisibility(View.VISIBLE);
                }else {
                    ivBilling.setImageDrawable(null);
                    ivBilling.setVisibility(View.GONE);
                }

                ivIcon.setVisibility(View.GONE);
            }else {
                ivBilling.setVisibility(View.GONE);
                tvBilling.setText(StringUtils.isEmpty(billingModel.getName()) ? "" : billingModel.getName());

                if (!StringUtils.isEmpty(billingModel.getUrlIcon())){
                    ImageLoader.imageBilling(ivIcon.getContext(), billingModel.getUrlIcon(), ivIcon);
                    ivIcon.setVisibility(View.VISIBLE);
                }else {
                    ivIcon.setImageDrawable(null);
                    ivIcon.setVisibility(View.GONE);
                }
            }
        }
    }
}
