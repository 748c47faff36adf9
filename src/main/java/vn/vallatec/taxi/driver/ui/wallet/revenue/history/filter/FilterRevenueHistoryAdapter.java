/*
 * Lists the filter choices for one of two pages: transaction types when type is 1, or months for
 * any other type. A check icon marks the chosen row. The choice is held both as a value and as
 * indexSelect, the row position; the value is transactionType (a row position) or month (the part
 * after "|" in a "label|MM/yyyy" item). Binding sets indexSelect from the value, setSelectItem
 * sets the value from a clicked position, and the getters then read the chosen value or label
 * back.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;

public class FilterRevenueHistoryAdapter extends RecyclerView.Adapter<FilterRevenueHistoryAdapter.FilterRevenueHistoryViewHolder> {
    /**
     * The caller's own list is held here, so clear() also empties the list the dialog passed in.
     */
    private final ArrayList<String> data;
    private int transactionType;
    private String month;
    private final int type;
    /**
     * Position of the checked row. It starts at 0 and is rewritten in onBindViewHolder whenever a
     * bound row matches the stored value.
     */
    private int indexSelect;

    public FilterRevenueHistoryAdapter(int type, int transactionType, String month, ArrayList<String> data) {
        this.transactionType = transactionType;
        this.month = month;
        this.type = type;
        this.data = data;
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setSelectItem(int indexSelect) {
        // The old position is kept so that both the old and new rows rebind, which clears the old
        // check and draws the new one.
        int lastSelect = this.indexSelect;
        this.indexSelect = indexSelect;
        notifyItemChanged(lastSelect);
        notifyItemChanged(this.indexSelect);
        // A position past the end still sends both notifications but leaves the stored value
        // unchanged.
        if (this.indexSelect >= data.size()) return;
        if (type == 1) {
            // Transaction types are identified by their row position, so tapping row 2 sets type
            // 2.
            transactionType = this.indexSelect;
        } else {
            // Month items are stored as "label|MM/yyyy"
            String[] strings = data.get(this.indexSelect).split("\\|");
            // The "label|" entry splits into just one part, because split drops trailing empty
            // strings, so the all-months row yields an empty month.
            this.month = strings.length > 1 ? strings[1] : "";
        }
    }

    public String getTransactionTypeString() {
        // Returns the whole row text, which only suits the transaction-type list because its items
        // have no separator.
        return data.get(indexSelect);
    }

    public String getMonthString() {
        // Returns the label before the separator, so "label|MM/yyyy" gives "label".
        return data.get(indexSelect).split("\\|")[0];
    }

    @NonNull
    @Override
    public FilterRevenueHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FilterRevenueHistoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_filter_revenue_history_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterRevenueHistoryViewHolder holder, int i) {
        String title;
        boolean isSelect = false;
        if (type == 1) {
            title = data.get(i);
            // The row whose position equals the stored type becomes the selection.
            if (transactionType == i) {
                indexSelect = i;
                isSelect = true;
            }
        } else {
            String[] strings = data.get(i).split("\\|");
            title = strings[0];
            // When no month is chosen, both sides are empty for the first entry, so the all-months
            // row gets the check.
            if ((strings.length > 1 ? strings[1] : "").equals(month)) {
                indexSelect = i;
                isSelect = true;
            }
        }
        holder.setData(title, isSelect);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class FilterRevenueHistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView ivCheck;

        FilterRevenueHistoryViewHolder(View view) {
            super(view);

            tvTitle = view.findViewById(R.id.tvTitle);
            ivCheck = view.findViewById(R.id.ivCheck);
        }

        public void setData(String title, boolean isSelect) {
            tvTitle.setText(title);
            ivCheck.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }

    }

    public String getMonth() {
        return month;
    }

    public int getTransactionType() {
        return transactionType;
    }
}
