/*
 * Shows a trip's tasks in a RecyclerView, one row per TaskModel, with its order number, address,
 * customer, phone, note and fare. addData replaces the whole list, addOrder swaps in newer task
 * instances at the same positions, and setup supplies the click listener and a display-mode flag.
 * onCreateViewHolder hands the listener to each ShortestDirection holder, which binds a task in
 * setData and forwards row, action and phone taps with the task and its position. The optimizeDes
 * flag decides which address is shown and which rule makes the action button appear.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shortesdirection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.TaskModel;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.TaskListAdapter;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class ShortestDirectionAdapter extends RecyclerView.Adapter<ShortestDirectionAdapter.ShortestDirection> {
    private final Context context;
    private final ArrayList<TaskModel> data;
    /**
     * Copied into each holder only when the holder is created, so holders built before setup keep
     * whatever value this held then.
     */
    private TaskListAdapter.OnPreBookingItemClickListener listener;
    /**
     * Read on every bind, so a change shows when rows are next bound. True shows end addresses and
     * keys the action button on getOnTrip; false shows start addresses and keys it on status.
     */
    private boolean optimizeDes;

    public ShortestDirectionAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    /**
     * Clears and copies so the adapter keeps its own list instance, the one getData returns.
     * Passing null makes addAll throw.
     */
    public void addData(ArrayList<TaskModel> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    // Replaces matching items with the new instances while keeping their current order value
    public void addOrder(ArrayList<TaskModel> orderedData) {
        int size = this.data.size();
        for (int i = 0; i < size; i++) {
            TaskModel item = this.data.get(i);
            // indexOf matches by TaskModel.equals, so the two lists may hold different instances
            // of the same task. Example: data [A order 0, B order 1] with orderedData [B2, A2]
            // gives [A2 order 0, B2 order 1]; positions never move.
            final int index = orderedData.indexOf(item);
            if (index >= 0) {
                this.data.set(i, orderedData.get(index));
                // Writes onto the instance taken from orderedData, so the caller's object is
                // changed as well.
                this.data.get(i).setOrder(item.getOrder());
            }
        }
    }

    @NonNull
    @Override
    public ShortestDirectionAdapter.ShortestDirection onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ShortestDirection(LayoutInflater.from(context).inflate(R.layout.row_shortest_direction_item, viewGroup, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ShortestDirectionAdapter.ShortestDirection holder, int position) {
        holder.setData(data.get(position), optimizeDes);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the live backing list, not a copy; changes made through it send no change
     * notification.
     */
    public ArrayList<TaskModel> getData() {
        return data;
    }

    /**
     * Call before the RecyclerView creates rows, because the listener reaches holders only at
     * creation time.
     */
    public void setup(TaskListAdapter.OnPreBookingItemClickListener listener, boolean optimizeDes) {
        this.listener = listener;
        this.optimizeDes = optimizeDes;
    }

    static class ShortestDirection extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvNumber;
        TextView tvAddress;
        TextView tvName;
        TextView tvPhone;
        TextView tvNote;
        TextView tvMoney;
        TextView tvAction;
        TaskListAdapter.OnPreBookingItemClickListener listener;
        TaskModel mBookingShare;

        ShortestDirection(@NonNull View itemView, TaskListAdapter.OnPreBookingItemClickListener listener) {
            super(itemView);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvName = itemView.findViewById(R.id.tvName);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            tvNote = itemView.findViewById(R.id.tvNote);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvAction = itemView.findViewById(R.id.tvAction);

            this.listener = listener;
            itemView.setOnClickListener(this);
            tvAction.setOnClickListener(this);
            // Phone taps are wired only when the row layout has a tvPhone view.
            if (tvPhone != null) {
                tvPhone.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // Taps with no listener, or before the first bind sets mBookingShare, are ignored.
            if (listener != null && mBookingShare != null) {
                int id = view.getId();
                if (id == R.id.tvPhone) {
                    listener.onCallPhoneClick(mBookingShare.getCustomerPhone());
                } else if (id == R.id.tvAction) {
                    // getLayoutPosition reports the row's position as currently laid out, and it
                    // is passed back with the task.
                    listener.onClickActionTask(mBookingShare, getLayoutPosition());
                } else {
                    listener.onClickItemTask(mBookingShare, getLayoutPosition());
                }
            }
        }

        public void setData(TaskModel bookingShare, boolean optimizeDes) {
            mBookingShare = bookingShare;
            // An order of 1000 leaves the number blank; any other order is shown one-based, so
            // order 0 displays "1".
            if (bookingShare.getOrder() == 1000) {
                tvNumber.setText("");
            } else {
                tvNumber.setText(String.valueOf(bookingShare.getOrder() + 1));
            }

            // The action button and a white background go together; otherwise the button is
            // removed and the row grayed. In this mode the test is getOnTrip equal to 1, in the
            // other mode status 6 or 7.
            if (optimizeDes) {
                if (bookingShare.getOnTrip() == 1) {
                    tvAction.setVisibility(View.VISIBLE);
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
                } else {
                    tvAction.setVisibility(View.GONE);
                    itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_30));
                }
            } else if (bookingShare.getStatus() == 6 || bookingShare.getStatus() == 7) {
                tvAction.setVisibility(View.VISIBLE);
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.white));
            } else {
                tvAction.setVisibility(View.GONE);
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_30));
            }

            tvMoney.setText("Gia\u0301 ti\u00ea\u0300n: " + VindotcomUtils.getFormatCurrency(bookingShare.getFare()));
            if (optimizeDes) {
                tvAddress.setText(bookingShare.getAddressEnd());
            } else {
                tvAddress.setText(bookingShare.getStartAddress());
            }
            tvName.setText("Kha\u0301ch: " + bookingShare.getCustomerName());
            tvPhone.setText("Phone: " + bookingShare.getCustomerPhone());
            // Falls back to the none string resource when StringUtils.isEmpty reports no notice.
            tvNote.setText("Ghi chu\u0301: " + (StringUtils.isEmpty(bookingShare.getNotice()) ? tvNote.getContext().getString(R.string.none) : bookingShare.getNotice()));
        }
    }
}
