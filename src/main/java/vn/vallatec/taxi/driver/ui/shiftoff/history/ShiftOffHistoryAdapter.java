/*
 * RecyclerView adapter for print records. It keeps its own list, which addData replaces as a
 * whole. Each row shows a print number counted down from the list size and a status label coloured
 * by the status code. The primary colour is fixed when the adapter is built and passed to every
 * row.
 */
package vn.vallatec.taxi.driver.ui.shiftoff.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.ShiftOffPrintModel;

public class ShiftOffHistoryAdapter extends RecyclerView.Adapter<ShiftOffHistoryAdapter.ShiftOffHistoryVH> {

    private final ArrayList<ShiftOffPrintModel> data;
    private final int colorPri;

    public ShiftOffHistoryAdapter(int colorPri) {
        this.colorPri = colorPri;
        data = new ArrayList<>();
    }

    public ShiftOffPrintModel getItem(int pos) {
        // Returns null only for positions at or past the end.
        if (data.size() > pos) {
            return data.get(pos);
        }
        return null;
    }

    public void clear() {
        this.data.clear();
    }

    public void addData(ArrayList<ShiftOffPrintModel> _data) {
        // Clears first, so this replaces the list rather than adding to it.
        this.clear();
        this.data.addAll(_data);
    }

    @NonNull
    @Override
    public ShiftOffHistoryVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_shift_off_history_item, parent, false);
        return new ShiftOffHistoryVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShiftOffHistoryAdapter.ShiftOffHistoryVH holder, int position) {
        holder.setData(data.get(position), data.size(), colorPri);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ShiftOffHistoryVH extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDetail;
        TextView tvStatus;

        ShiftOffHistoryVH(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDetail = itemView.findViewById(R.id.tvDetail);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }

        void setData(ShiftOffPrintModel _data, int _size, int _colorPri) {
            // Rows are numbered from the end: with 5 items, position 0 shows "In lần 5" and
            // position 4 shows "In lần 1".
            tvTitle.setText("In lần " + (_size - getAbsoluteAdapterPosition()));
            // Status 1 uses the primary colour and status 0 uses gray. Any other value falls into
            // the red branch.
            if (_data.getStatus() == 1) {
                tvStatus.setText("Thành công");
                tvStatus.setTextColor(_colorPri);
            } else if (_data.getStatus() == 0) {
                tvStatus.setText("Chưa in");
                tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.gray));
            } else {
                tvStatus.setText("Không thành công");
                tvStatus.setTextColor(ContextCompat.getColor(tvStatus.getContext(), R.color.red));
            }
        }
    }
}
