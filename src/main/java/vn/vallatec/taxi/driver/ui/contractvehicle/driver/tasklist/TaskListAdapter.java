/*
 * RecyclerView adapter that lists tasks, collapsing shared-trip tasks so that each trip shows
 * once. addData rebuilds both the visible list and a grouping keyed by trip id. getItemViewType
 * and onCreateViewHolder pick a trip-style row for shared types unless detail mode is on. Each
 * TaskListVH binds one TaskModel and routes clicks to the listener. setListener must run before
 * rows are created, because holders copy the listener at creation. The detail flag is read at bind
 * time.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.TaskModel;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskListVH> {

    private final Context context;

    /**
     * When true, every task uses the booking layout with seat or cargo labels, and shared types
     * get no separate view type.
     */
    private boolean isDetail;

    /**
     * Visible rows only; for a shared trip this holds just the first task seen for that trip.
     */
    private final ArrayList<TaskModel> data;
    /**
     * Maps a trip id to all tasks of that trip, in input order, for shared types only; it is
     * rebuilt on each addData.
     */
    private final SparseArray<ArrayList<TaskModel>> shareBooking;
    /**
     * sdf formats the displayed time, and sdf2 parses the task's time string. Both are shared by
     * all holders and used only while binding.
     */
    private final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault());
    private final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private OnPreBookingItemClickListener listener;

    public TaskListAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
        shareBooking = new SparseArray<>();
    }

    /**
     * Empties only the visible list; the trip grouping keeps its entries until the next addData.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces all previous content. Example: tasks A (type 1), B (type 2, trip 7), C (type 3,
     * trip 7) and D (type 5, trip 9) give visible rows A, B and D, with trip 7 grouping B and C.
     * An empty input leaves both containers empty and still notifies.
     */
    public void addData(@NonNull ArrayList<TaskModel> _data) {
        data.clear();
        shareBooking.clear();
        if (_data.size() > 0) {
            for (TaskModel model : _data) {
                int type = model.getTypeBooking();
                // shared trips (types 2, 3, 5) are grouped by trip id; only the first task is listed
                if (type == 2
                        || type == 3
                        || type == 5) {
                    ArrayList<TaskModel> shr = shareBooking.get(model.getTripId());
                    if (shr == null) {
                        shr = new ArrayList<>();
                        shr.add(model);
                        shareBooking.put(model.getTripId(), shr);
                        data.add(model);
                    } else {
                        // Later tasks of an already-seen trip are kept only in the grouping, so
                        // the first task's fields fill the trip row.
                        shr.add(model);
                    }
                } else {
                    data.add(model);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // In detail mode all rows use view type 0, so shared tasks are shown one booking per row.
        if (isDetail)
            return 0;
        int type = data.get(position).getTypeBooking();
        return (type == 2
                || type == 3
                || type == 5) ? 1 : 0;
    }

    @NonNull
    @Override
    public TaskListAdapter.TaskListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 inflates the trip row layout and any other value the booking row. Both use
        // TaskListVH, whose fields missing from the inflated layout stay null.
        if (viewType == 1)
            return new TaskListVH(LayoutInflater.from(context).inflate(
                    R.layout.xhd_row_task2_item, parent, false), listener);
        return new TaskListVH(LayoutInflater.from(context).inflate(
                R.layout.xhd_row_task_item, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskListAdapter.TaskListVH holder, int position) {
        // isDetail is passed at bind time, so a change to it takes effect only when rows are bound
        // again.
        holder.setData(data.get(position), sdf, sdf2, isDetail);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setIsDetail(boolean isDetail) {
        this.isDetail = isDetail;
    }

    public void setListener(OnPreBookingItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnPreBookingItemClickListener {
        void onCallPhoneClick(String phone);

        void onClickActionTask(TaskModel share, int position);

        void onClickItemTask(TaskModel task, int position);
    }

    /**
     * Holds views for either row layout and remembers the bound task so that clicks can report it.
     */
    static class TaskListVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvBookingId, tvTime, tvAddress, tvName, tvPhone, tvNote, tvAddressEnd, tvMoney;
        TextView tvTripId, tvBookingName, tvTourName, tvPersonNumber;

        TextView tvStatusName;

        OnPreBookingItemClickListener listener;

        private TaskModel mBookingShare;

        TaskListVH(@NonNull View itemView, OnPreBookingItemClickListener listener) {
            super(itemView);
            tvBookingId = itemView.findViewById(R.id.tvBookingId);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvName = itemView.findViewById(R.id.tvName);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            tvNote = itemView.findViewById(R.id.tvNote);
            tvAddressEnd = itemView.findViewById(R.id.tvAddressEnd);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvStatusName = itemView.findViewById(R.id.tvStatusName);

            tvTripId = itemView.findViewById(R.id.tvTripId);
            tvBookingName = itemView.findViewById(R.id.tvBookingName);
            tvTourName = itemView.findViewById(R.id.tvTourName);
            tvPersonNumber = itemView.findViewById(R.id.tvPersonNumber);

            this.listener = listener;
            itemView.setOnClickListener(this);
            // Only the name and phone views get their own click handling, and only when the layout
            // has them; every other tap goes to the row.
            if (tvPhone != null)
                tvPhone.setOnClickListener(this);
            if (tvName != null)
                tvName.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks before the first bind, or with no listener set, are ignored. Name and phone
            // taps pass the customer phone. Any other tap reports the task with
            // getAdapterPosition(), which is -1 while the row has no adapter position.
            if (listener == null || mBookingShare == null)
                return;
            switch (v.getId()) {
                case R.id.tvName:
                case R.id.tvPhone:
                    listener.onCallPhoneClick(mBookingShare.getCustomerPhone());
                    break;
                default:
                    listener.onClickItemTask(mBookingShare, getAdapterPosition());
                    break;
            }
        }

        /**
         * Colours the row first, then fills either the booking fields or the trip summary, and
         * then the departure time and status. Trip status 1 always gets the gray background
         * whatever the type. Otherwise booking-style rows get the theme's selectable background,
         * and shared trip rows get the trip colour.
         */
        public void setData(TaskModel bookingShare, SimpleDateFormat sdf, SimpleDateFormat sdf2, boolean isDetailShareBooking) {
            mBookingShare = bookingShare;
            int type = bookingShare.getTypeBooking();
            final int taskStatus = bookingShare.getTripStatus();
            if (taskStatus == 1) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_30));
            } else if (isDetailShareBooking || (type != 2
                    && type != 3
                    && type != 5)) {
                // Resolves the theme attribute to a drawable resource id, with 0 as the fallback;
                // the TypedArray is recycled after the read.
                int[] attrs = new int[]{R.attr.selectableItemBackground};
                TypedArray typedArray = itemView.getContext().obtainStyledAttributes(attrs);
                int backgroundResource = typedArray.getResourceId(0, 0);
                itemView.setBackgroundResource(backgroundResource);
                typedArray.recycle();
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.color_xhd));
            }
            // The same shared-type test as getItemViewType, so this branch matches the layout the
            // holder was inflated with.
            if (isDetailShareBooking || (type != 2
                    && type != 3
                    && type != 5)) {
                String ss;
                // In detail mode the id is followed by a cargo label when getIsDelivery() is 1, or
                // by a seat label with the seat code otherwise; outside detail mode the text is
                // just "#" and the id, e.g. "#123".
                if (isDetailShareBooking) {
                    ss = "#" + bookingShare.getBookingId() + "   - " + (bookingShare.getIsDelivery() == 1 ? "Ch\u1edf H\u00e0ng" : "Gh\u1ebf " + bookingShare.getSeatCode());
                } else {
                    ss = "#" + bookingShare.getBookingId();
                }
                tvBookingId.setText(ss);
                tvMoney.setText("Ti\u00ea\u0300n ph\u1ea3i thu kh\u00e1ch h\u00e0ng: " + VindotcomUtils.getFormatCurrency(bookingShare.getFare()));
                tvAddress.setText("T\u01b0\u0300: " + bookingShare.getStartAddress());
                // An empty end address shows the "none" string resource instead.
                tvAddressEnd.setText("\u0110\u00ea\u0301n: " + (StringUtils.isEmpty(bookingShare.getAddressEnd()) ? tvNote.getContext().getString(R.string.none) : bookingShare.getAddressEnd()));
                tvName.setText("Kha\u0301ch: " + bookingShare.getCustomerName());
                tvPhone.setText("Phone: " + bookingShare.getCustomerPhone());

                if (StringUtils.isEmpty(bookingShare.getNotice())) {
                    tvNote.setVisibility(View.GONE);
                } else {
                    tvNote.setVisibility(View.VISIBLE);
                    StringBuilder note = new StringBuilder("Ghi ch\u00fa: ");
                    // The two lengths split the text into label and note. For example, with a
                    // 9-character label and the note "abc", the label span covers 0 to 9 and the
                    // note span covers 9 to 12, each with its own colour.
                    int NCL_length = note.length();
                    note.append(bookingShare.getNotice());
                    int NBD_length = note.length();
                    SpannableString spannableString = new SpannableString(note);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tvNote.getContext(), R.color.tab_highlight)), 0, NCL_length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tvNote.getContext(), R.color.accent)), NCL_length, NBD_length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvNote.setText(spannableString);
                }
            } else {
                tvTripId.setText("Chuy\u00ea\u0301n \u0111i: #" + bookingShare.getTripId());
                tvBookingName.setText(bookingShare.getTripName());
                tvTourName.setText("Tuy\u00ea\u0301n: " + bookingShare.getRouteName());
                bookingShare.getTotalBooking();
                bookingShare.getTotal_delivery();
                // The passenger and cargo counts go on two lines, joined by the system line
                // separator.
                String total = "S\u00f4\u0301 l\u01b0\u01a1\u0323ng kha\u0301ch: " + bookingShare.getTotalBooking() + System.getProperty("line.separator");
                total += "S\u00f4\u0301 l\u01b0\u01a1\u0323ng h\u00e0ng: " + bookingShare.getTotal_delivery();
                tvPersonNumber.setText(total);
            }
            try {
                // The time is parsed with the sdf2 pattern and reformatted with sdf. If parsing
                // throws, including on a null time, the raw string is shown after the label
                // instead.
                Date date = sdf2.parse(bookingShare.getTime());
                tvTime.setText("Xu\u00e2\u0301t pha\u0301t: " + sdf.format(date));
            } catch (Exception e) {
                tvTime.setText("Xu\u00e2\u0301t pha\u0301t: " + bookingShare.getTime());
            }
            // Only layouts that include a status view show the status name.
            if (tvStatusName != null)
                tvStatusName.setText(bookingShare.getStatusName());
        }
    }

}
