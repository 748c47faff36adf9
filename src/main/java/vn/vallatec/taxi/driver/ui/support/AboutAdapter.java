/*
 * Backs a RecyclerView list of SupportModel rows, each inflated from row_help_item and bound
 * through AboutVH. updateData appends to the owned list and refreshes the whole list. getItem is
 * the bounds-checked lookup that click handlers use. onBindViewHolder indexes directly, because
 * RecyclerView only binds positions below getItemCount.
 */
package vn.vallatec.taxi.driver.ui.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.SupportModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class AboutAdapter extends RecyclerView.Adapter<AboutAdapter.AboutVH> {

    /**
     * Owned list; elements from callers' lists are copied in, and the callers' list objects are
     * not kept.
     */
    private final ArrayList<SupportModel> data = new ArrayList<>();

    /**
     * Appends rather than replaces, so calling twice with the same two-item list shows four rows.
     * A null argument is ignored.
     */
    public void updateData(ArrayList<SupportModel> _data) {
        if (_data != null) {
            data.addAll(_data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null for any position outside 0..size-1, for example -1 or size itself.
     */
    public SupportModel getItem(int position) {
        return position < 0 || position >= data.size() ? null : data.get(position);
    }

    @Override
    public AboutVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AboutVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_help_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AboutVH companyHolder, int position) {
        SupportModel supportModel = data.get(position);

        companyHolder.setData(supportModel);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    static class AboutVH extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSubTitle;

        AboutVH(View itemView) {
            super(itemView);
            tvSubTitle = itemView.findViewById(R.id.tvSubTitle);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }

        /**
         * Rows with a subtitle show both texts in blue. Rows without one hide the subtitle and
         * reset the title to black, because recycled holders keep the colors of the last row they
         * showed.
         */
        public void setData(SupportModel supportModel) {
            tvTitle.setText(supportModel.getTitle());
            if (!StringUtils.isEmpty(supportModel.getSubTitle())) {
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.blue));
                tvSubTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.blue));
                tvSubTitle.setText(supportModel.getSubTitle());
                tvSubTitle.setVisibility(View.VISIBLE);
            } else {
                tvSubTitle.setVisibility(View.GONE);
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.black));
            }
        }
    }
}
