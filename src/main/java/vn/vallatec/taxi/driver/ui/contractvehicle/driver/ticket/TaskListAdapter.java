/*
 * Shows TaskModel bookings in a RecyclerView using one of two row layouts. addData rebuilds the
 * visible list. Outside detail mode, bookings of type 2, 3, 5 or 6 collapse to one row per trip id
 * and every booking is kept in shareBooking, while other types each get their own row.
 * getItemViewType and onCreateViewHolder use the same type test to pick the trip layout (1) or the
 * booking layout (0), and TaskListVH.setData fills whichever views that layout holds. Call
 * setIsDetail and setListener before addData and before rows are created, because both are read
 * only at those points.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket;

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

public
class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskListVH> {

    private final Context                            context;
    private final ArrayList<TaskModel>               data;
    /**
     * Maps a trip id to every grouped booking seen for it in the last addData call. The first
     * booking of each trip is also the one placed in data. Emptied by addData but not by clear().
     */
    private final SparseArray<ArrayList<TaskModel>>  shareBooking;
    private       OnPreBookingItemClickListener      listener;
    /**
     * sdf formats times for display, and sdf2 parses the time strings carried by TaskModel. Both
     * use the default locale, and one instance of each is shared by every holder.
     */
    private final SimpleDateFormat                   sdf  = new SimpleDateFormat("HH:mm dd-MM-yyyy", Locale.getDefault());
    private final SimpleDateFormat                   sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * When true, every booking gets its own booking-layout row with a seat or cargo label.
     * addData, getItemViewType and onBindViewHolder all read it, so set it before the first
     * addData.
     */
    private       boolean                            isDetail;

    public
    TaskListAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
        shareBooking = new SparseArray<>();
    }

    /**
     * Empties only the visible rows; shareBooking keeps its groups until the next addData.
     */
    public
    void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows rather than appending to them. Example outside detail mode: bookings of
     * types 2, 2 and 1, all with trip id 7, give two rows, the first type-2 booking and the type-1
     * booking. shareBooking then maps 7 to both type-2 bookings.
     */
    public
    void addData(ArrayList<TaskModel> _data) {
        data.clear();
        shareBooking.clear();
        // An empty input still clears both collections and notifies, so the list ends up blank.
        if (_data.size() > 0) {
            for (int i = 0, size = _data.size(); i < size; i++) {
                TaskModel model = _data.get(i);
                // Types 2, 3, 5 and 6 are grouped here and drawn as trip rows by getItemViewType
                // and setData. Detail mode lists every booking.
                switch (isDetail ? 0 : model.getTypeBooking()) {
                    case 2:
                    case 3:
                    case 5:
                    case 6: {
                        // Shared trips are shown once; further bookings of the same trip are grouped under it
                        ArrayList<TaskModel> bookings = shareBooking.get(model.getTripId());
                        if (bookings == null) {
                            bookings = new ArrayList<>();
                            bookings.add(model);
                            shareBooking.put(model.getTripId(), bookings);
                            data.add(model);
                        } else {
                            bookings.add(model);
                        }
                    }
                    break;
                    default: {
                        data.add(model);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Must agree with the type test in addData and setData. Types 2, 3, 5 and 6 give 1 (the trip
     * layout), and every other type gives 0. In detail mode every row gives 0.
     */
    @Override
    public
    int getItemViewType(int position) {
        if (isDetail) {
            return 0;
        }
        TaskModel model = data.get(position);
        switch (model.getTypeBooking()) {
            case 2:
            case 3:
            case 5:
            case 6: {
                return 1;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * The listener current at this moment is handed to the holder, so a later setListener does not
     * reach holders already created.
     */
    @Override
    public
    TaskListVH onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                return new TaskListVH(LayoutInflater.from(context).inflate(R.layout.xhd_row_task2_item, parent, false), listener);
            }
            default:
                return new TaskListVH(LayoutInflater.from(context).inflate(R.layout.xhd_row_task_item, parent, false), listener);
        }


    }

    @Override
    public
    void onBindViewHolder(TaskListVH holder, int position) {
        // The same isDetail value that chose the layout in getItemViewType also chooses the branch
        // in setData, which keeps the views looked up and the views filled paired.
        holder.setData(data.get(position), sdf, sdf2, isDetail);
    }

    @Override
    public
    int getItemCount() {
        return data.size();
    }

    public
    void setIsDetail(boolean _isDetail) {
        isDetail = _isDetail;
    }

    /**
     * Looks up views from either row layout by id. A view missing from the inflated layout comes
     * back null from findViewById, which is why tvPhone, tvName and tvStatusName are null-checked
     * before use.
     */
    static
    class TaskListVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvBookingId;
        TextView tvTime;
        TextView tvAddress;
        TextView tvName;
        TextView tvPhone;
        TextView tvNote;
        TextView tvAddressEnd;
        TextView tvMoney;
        TextView tvStatusName;

        TextView tvBookingName;
        TextView tvTripId;
        TextView tvTourName;
        TextView tvPersonNumber;

        OnPreBookingItemClickListener listener;
        /**
         * The booking last bound by setData. A click before any binding is ignored because this is
         * still null.
         */
        private TaskModel mBookingShare;

        TaskListVH(View itemView, OnPreBookingItemClickListener listener) {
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
            // The row and, where present, the name and phone fields share this holder's onClick,
            // which tells them apart by view id.
            itemView.setOnClickListener(this);
            if (tvPhone != null) {
                tvPhone.setOnClickListener(this);
            }
            if (tvName != null) {
                tvName.setOnClickListener(this);
            }
        }

        /**
         * A tap on the name or phone asks the listener to dial the customer's phone. Any other
         * tap, including the row itself, reports the booking with its adapter position, which can
         * be RecyclerView.NO_POSITION (-1) while the row is being removed.
         */
        @Override
        public
        void onClick(View v) {
            if (listener == null || mBookingShare == null) {
                return;
            }
            int viewId = v.getId();
            switch (viewId) {
                case R.id.tvName:
                case R.id.tvPhone:
                    listener.onCallPhoneClick(mBookingShare.getCustomerPhone());
                    break;
                default:
                    listener.onClickItemTask(mBookingShare, getAdapterPosition());
            }
        }


        /**
         * Sets the background first. Trip status 1 greys the row whatever its type. Grouped trip
         * types outside detail mode get color_xhd. All other rows get the theme's selectable
         * background. Next it fills either the trip fields or the booking fields, and last the
         * departure time and status.
         */
        public
        void setData(TaskModel bookingShare,
                     SimpleDateFormat sdf,
                     SimpleDateFormat sdf2,
                     boolean isDetailShareBooking) {
            mBookingShare = bookingShare;
            int typeBooking = bookingShare.getTypeBooking();
            if (bookingShare.getTripStatus() == 1) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_30));
            } else if (!isDetailShareBooking && (typeBooking == 2
                                                         || typeBooking == 3
                                                         || typeBooking == 5
                                                         || typeBooking == 6)) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.color_xhd));
            } else {
                // Resolves selectableItemBackground from the theme and recycles the TypedArray
                // after reading. A missing attribute gives resource id 0, and passing 0 to
                // setBackgroundResource removes the background.
                int[] attrs = new int[]{R.attr.selectableItemBackground};

                TypedArray typedArray = itemView.getContext().obtainStyledAttributes(attrs);
                int backgroundResource = typedArray.getResourceId(0, 0);
                itemView.setBackgroundResource(backgroundResource);
                typedArray.recycle();
            }

            // Uses the same type test as getItemViewType, so this branch runs only on the trip
            // layout, where tvTripId, tvBookingName, tvTourName and tvPersonNumber exist.
            if (!isDetailShareBooking && (typeBooking == 2
                                                  || typeBooking == 3
                                                  || typeBooking == 5
                                                  || typeBooking == 6)) {
                tvTripId.setText("Chuy\u00ea\u0301n \u0111i: #" + bookingShare.getTripId());
                tvBookingName.setText(bookingShare.getTripName());
                tvTourName.setText("Tuy\u00ea\u0301n: " + bookingShare.getRouteName());

                bookingShare.getTotalBooking();
                bookingShare.getTotal_delivery();

                // The passenger count and the cargo count share one text view, split onto two
                // lines by the platform line separator.
                String bookingSb = "S\u00f4\u0301 l\u01b0\u01a1\u0323ng kha\u0301ch: " + bookingShare.getTotalBooking() + System.getProperty("line.separator");
                String deliverySb = "S\u00f4\u0301 l\u01b0\u01a1\u0323ng h\u00e0ng: " + bookingShare.getTotal_delivery();
                tvPersonNumber.setText(bookingSb + deliverySb);
            } else {
                String prBoking = "#" + bookingShare.getBookingId();
                // In detail mode the id label also carries a cargo marker when isDelivery is 1, or
                // the seat code otherwise.
                if (isDetailShareBooking) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("#")
                            .append(bookingShare.getBookingId())
                            .append("   - ");
                    if (bookingShare.getIsDelivery() == 1) {
                        sb.append("Chở Hàng");
                    } else {
                        sb.append("Ghế ").append(bookingShare.getSeatCode());
                    }
                    prBoking = sb.toString();
                }
                tvBookingId.setText(prBoking);
                tvMoney.setText("Ti\u00ea\u0300n ph\u1ea3i thu kh\u00e1ch h\u00e0ng: " + VindotcomUtils.getFormatCurrency(bookingShare.getFare()));
                tvAddress.setText("T\u01b0\u0300: " + bookingShare.getStartAddress());


                String addressCheckout = bookingShare.getAddressEnd();
                // An empty end address is shown as the "none" string resource instead.
                if (StringUtils.isEmpty(addressCheckout)) {
                    addressCheckout = tvNote.getContext().getString(R.string.none);
                }
                tvAddressEnd.setText("\u0110\u00ea\u0301n: " + addressCheckout);
                tvName.setText("Kha\u0301ch: " + bookingShare.getCustomerName());
                tvPhone.setText("Phone: " + bookingShare.getCustomerPhone());
                // An empty notice hides the note view entirely. Because it is set VISIBLE again in
                // the other branch, a recycled row does not keep a stale state.
                if (StringUtils.isEmpty(bookingShare.getNotice())) {
                    tvNote.setVisibility(View.GONE);
                } else {
                    tvNote.setVisibility(View.VISIBLE);
                    StringBuilder sb = new StringBuilder("Ghi chú: ");
                    // start marks where the note text begins. The label [0, start) gets
                    // tab_highlight and the note [start, end) gets accent, and the exclusive spans
                    // do not spread past those bounds.
                    int start = sb.length();
                    sb.append(bookingShare.getNotice());
                    int end = sb.length();
                    SpannableString spannableString = new SpannableString(sb);
                    ForegroundColorSpan fcsSymbol = new ForegroundColorSpan(ContextCompat.getColor(tvNote.getContext(), R.color.tab_highlight));
                    ForegroundColorSpan fcsText = new ForegroundColorSpan(ContextCompat.getColor(tvNote.getContext(), R.color.accent));
                    spannableString.setSpan(fcsSymbol, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(fcsText, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvNote.setText(spannableString);
                }
            }

            // Parses the time with sdf2 and shows it reformatted with sdf. If parsing fails,
            // including on a null time, the raw string is shown after the same label.
            try {
                Date date = sdf2.parse(bookingShare.getTime());
                tvTime.setText("Xu\u00e2\u0301t pha\u0301t: " + sdf.format(date));
            } catch (Exception e) {
                tvTime.setText("Xu\u00e2\u0301t pha\u0301t: " + bookingShare.getTime());
            }
            // Only layouts that contain a status view show the status name.
            if (tvStatusName != null) {
                tvStatusName.setText(bookingShare.getStatusName());
            }
        }
    }

    /**
     * Only holders created after this call receive the new listener.
     */
    public
    void setListener(OnPreBookingItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the row holders raise: a phone or name tap gives onCallPhoneClick, and any other
     * row tap gives onClickItemTask.
     */
    public
    interface OnPreBookingItemClickListener {
        void onCallPhoneClick(String phoneNumber);

        void onClickActionTask(TaskModel _booking, int _position);

        void onClickItemTask(TaskModel _booking, int _position);
    }
}
