/*
 * Turns one DepositHistoryDetail into a fixed list of seven title and content rows and shows them
 * in a RecyclerView. updateData rebuilds the private list from scratch and notifies the whole data
 * set, and onBindViewHolder copies each row's two strings into the row layout's title and content
 * text views. The item count is zero before the first update and seven after any update.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.DepositHistoryDetail;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class DepositHistoryDetailAdapter extends RecyclerView.Adapter<DepositHistoryDetailAdapter.DepositHistoryDetailVH> {

    /**
     * The backing list of rows, owned by the adapter and changed only through updateData.
     */
    private final ArrayList<DepositHistoryDetailItem> data = new ArrayList<>();

    /**
     * _data must be non-null because its getters are called directly; clearing first means a
     * repeated call, such as after a retry, replaces the rows rather than appending seven more.
     */
    public void updateData(DepositHistoryDetail _data) {
        data.clear();
        // The wallet id is prefixed with "#", so an id of 42 is shown as "#42".
        data.add(new DepositHistoryDetailItem("Ma\u0303 giao di\u0323ch", "#" + _data.getWalletId()));
        data.add(new DepositHistoryDetailItem("Th\u01a1\u0300i gian giao di\u0323ch", _data.getTime()));
        data.add(new DepositHistoryDetailItem("Loa\u0323i giao di\u0323ch", _data.getChargeTypeName()));
        data.add(new DepositHistoryDetailItem("Loa\u0323i ph\u00ed", _data.getChargeName()));
        // Amount and balance go through VindotcomUtils.getFormatCurrency; the other fields are
        // shown as returned by the model.
        data.add(new DepositHistoryDetailItem("S\u00f4\u0301 ti\u00ea\u0300n giao di\u0323ch", VindotcomUtils.getFormatCurrency(_data.getAmount())));
        data.add(new DepositHistoryDetailItem("S\u1ed1 d\u01b0 sau giao d\u1ecbch", VindotcomUtils.getFormatCurrency(_data.getBalance())));
        data.add(new DepositHistoryDetailItem("N\u00f4\u0323i dung", _data.getNote()));

        // A full refresh is used because every row may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DepositHistoryDetailVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row view itself.
        return new DepositHistoryDetailVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_deposit_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DepositHistoryDetailVH holder, int position) {
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the row's two text views, looked up once when the holder is created.
     */
    static class DepositHistoryDetailVH extends RecyclerView.ViewHolder {

        private final TextView tvTitle;
        private final TextView tvContent;

        DepositHistoryDetailVH(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tvTitle);
            tvContent = v.findViewById(R.id.tvContent);
        }

        public void setData(DepositHistoryDetailItem _data) {
            tvTitle.setText(_data.getTitle());
            tvContent.setText(_data.getContent());
        }
    }

    /**
     * Plain holder for one row's title and content strings, read by the view holder when binding.
     */
    public static class DepositHistoryDetailItem {
        private String title;
        private String content;

        public DepositHistoryDetailItem(String _title, String _content) {
            this.title = _title;
            this.content = _content;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
