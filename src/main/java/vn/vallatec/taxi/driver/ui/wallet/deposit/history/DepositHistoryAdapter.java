/*
 * Holds the deposit history rows for a list and marks the first row of each month-year group as a
 * header. Rows are appended page by page through updateData, and clearHeader empties both the rows
 * and the header map before a reload. getItemViewType records header positions the first time it
 * meets each month-year key. onCreateViewHolder then inflates a header layout or a plain row
 * layout, and the view holder fills either one.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.DepositHistoryDetail;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class DepositHistoryAdapter extends RecyclerView.Adapter<DepositHistoryAdapter.DepositHistoryVH> {

    /**
     * Maps each month-year key to the position of its first row, which is the row drawn with the
     * header layout.
     */
    private final Map<String, Integer> header = new HashMap<>();
    /**
     * All loaded rows in order; getItemCount and binding read from this list.
     */
    private final ArrayList<DepositHistoryDetail> data = new ArrayList<>();

    /**
     * Both must be cleared together, or header positions would point into the old list.
     */
    public void clearHeader() {
        header.clear();
        data.clear();
    }

    public void updateData(ArrayList<DepositHistoryDetail> _data) {
        // New rows are appended after the existing ones. The caller resets the list first for page
        // 1.
        data.addAll(_data);
        notifyDataSetChanged();
    }

    /**
     * Returns null outside 0..size-1, so click handling can skip positions that no longer exist.
     */
    public DepositHistoryDetail getItem(int position) {
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        DepositHistoryDetail d = data.get(position);
        // Example: keys A, A, B at positions 0 to 2 give types 0, 1, 0, because positions 0 and 2
        // are the first of their keys.
        if (!header.containsKey(d.getMonthYear())) {
            header.put(d.getMonthYear(), position);
            return 0;
        }
        // A position seen again keeps type 0 only if it is the one recorded for its key.
        return header.containsValue(position) ? 0 : 1;
    }

    @NonNull
    @Override
    public DepositHistoryVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Type 0 uses the header layout, and any other type uses the plain row layout.
        View v = (type == 0) ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_deposit_hisory_header_item, viewGroup, false) :
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_deposit_hisory_item, viewGroup, false);
        return new DepositHistoryVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DepositHistoryVH depositHistoryVH, int position) {
        depositHistoryVH.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class DepositHistoryVH extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvDate;
        private final TextView tvId;
        private final TextView tvMoney;
        private final TextView tvContent;
        private final TextView tvBalance;

        DepositHistoryVH(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvId = itemView.findViewById(R.id.tvId);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvBalance = itemView.findViewById(R.id.tvBalance);
        }

        public void setData(DepositHistoryDetail data) {
            // only the header layout has a title view
            if (tvTitle != null) {
                tvTitle.setText(data.getMonthYear());
            }
            tvDate.setText(data.getTime());
            Context context = tvMoney.getContext();
            // Positive amounts are shown in green and all others in red.
            if (data.getAmount() > 0) {
                tvMoney.setText(VindotcomUtils.getFormatCurrency(data.getAmount()));
                tvMoney.setTextColor(ContextCompat.getColor(context, R.color.green));
                tvMoney.setBackground(null);
            } else {
                tvMoney.setText(VindotcomUtils.getFormatCurrency(data.getAmount()));
                tvMoney.setTextColor(ContextCompat.getColor(context, R.color.red));
                tvMoney.setBackground(null);
            }
            tvId.setText(itemView.getContext().getString(R.string.order_id) + " #" + data.getWalletId());
            tvMoney.setText(VindotcomUtils.getFormatCurrency(data.getAmount()));
            // An empty note is shown as the literal text "None".
            tvContent.setText(StringUtils.isEmpty(data.getNote()) ? "None" : data.getNote());
            tvBalance.setText(VindotcomUtils.getFormatCurrency(data.getBalance()));
        }
    }
}
