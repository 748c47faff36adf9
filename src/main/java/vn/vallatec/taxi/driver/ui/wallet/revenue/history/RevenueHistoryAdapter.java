package vn.vallatec.taxi.driver.ui.wallet.revenue.history;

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
import vn.vallatec.taxi.driver.data.models.wallet.RevenueHistoryModel;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * Revenue-wallet entries; the first entry of each month is drawn as a header row.
 */
public class RevenueHistoryAdapter extends RecyclerView.Adapter<RevenueHistoryAdapter.RevenueHistoryVH> {

    private final Map<String, Integer> header = new HashMap<>();
    private final ArrayList<RevenueHistoryModel> data = new ArrayList<>();

    public void clearHeader() {
        header.clear();
        data.clear();
    }

    public void updateData(ArrayList<RevenueHistoryModel> _data) {
        data.addAll(_data);
        notifyDataSetChanged();
    }

    public RevenueHistoryModel getItem(int position) {
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        RevenueHistoryModel d = data.get(position);
        if (!header.containsKey(d.getMonthYear())) {
            header.put(d.getMonthYear(), position);
            return 0;
        }
        return header.containsValue(position) ? 0 : 1;
    }

    @NonNull
    @Override
    public RevenueHistoryVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View v = (type == 0) ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_deposit_hisory_header_item, viewGroup, false) :
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_deposit_hisory_item, viewGroup, false);
        return new RevenueHistoryVH(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RevenueHistoryVH revenueHistoryVH, int position) {
        revenueHistoryVH.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class RevenueHistoryVH extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvDate;
        private final TextView tvId;
        private final TextView tvMoney;
        private final TextView tvContent;
        private final TextView tvBalance;

        RevenueHistoryVH(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvId = itemView.findViewById(R.id.tvId);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvBalance = itemView.findViewById(R.id.tvBalance);
        }

        public void setData(RevenueHistoryModel data) {
            if (tvTitle != null) {
                tvTitle.setText(data.getMonthYear());
            }
            tvDate.setText(data.getTime());
            Context context = tvMoney.getContext();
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
            tvContent.setText(StringUtils.isEmpty(data.getNote()) ? "None" : data.getNote());
            tvBalance.setText(VindotcomUtils.getFormatCurrency(data.getBalance()));
        }
    }
}
