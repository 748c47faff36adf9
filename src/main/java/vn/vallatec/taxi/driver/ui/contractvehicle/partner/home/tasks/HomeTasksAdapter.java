/*
 * Shows a list of TourModel tours in a RecyclerView, one card per tour. Every row shares the
 * single mode set by setup. onCreateViewHolder picks the confirm layout when the mode is 0 and the
 * plain task layout otherwise. onBindViewHolder hands the tour, the listener and the mode to
 * HomeTourHolder.setData, which fills in text, colours and styled spans. Pressing a row's feedback
 * button passes that row's tour to the OnClickQuoteTour listener, so setup should run before rows
 * are bound.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.utils.RoundedBackgroundSpan;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class HomeTasksAdapter extends RecyclerView.Adapter<HomeTasksAdapter.HomeTourHolder> {
    /**
     * The backing list is only appended to or cleared, and its size is the item count.
     */
    private final ArrayList<TourModel> data;
    private OnClickQuoteTour listener;
    /**
     * Defaults to 0 until setup is called, so rows inflate the confirm layout and its colour rules
     * until then.
     */
    private int type;

    public HomeTasksAdapter() {
        data = new ArrayList<>();
    }


    public void clear() {
        data.clear();
    }

    /**
     * Appends after the existing items instead of replacing them, so call clear first to reload
     * the list.
     */
    public void addData(ArrayList<TourModel> _data) {
        data.addAll(_data);
    }

    /**
     * Returns null for a position at or past the end instead of throwing; for example, pos 5 on a
     * 5-item list gives null.
     */
    public TourModel getItem(int pos) {
        if (pos < data.size()) {
            return data.get(pos);
        } else {
            return null;
        }
    }

    @Override
    public HomeTourHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Any viewType other than 0 falls through to the plain task layout.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_partner_task_confirm_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_partner_task_item, parent, false);
        }
        return new HomeTourHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeTourHolder holder, int position) {
        // Reads the listener and mode at bind time, so a later setup call takes effect on the next
        // bind.
        holder.setData(data.get(position), listener, type);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Every position reports the same type, so all rows share one layout and the two holder kinds
     * never mix in one list.
     */
    @Override
    public int getItemViewType(int position) {
        //Lấy kiểu của item: 0 - Chưa xác nhận, 1- Đã xác nhận
        return type;
    }

    /**
     * @param type: bằng 0 nếu là chưa xác nhận, bằng 1 nếu là đã xác nhận
     */
    public void setup(OnClickQuoteTour listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    static class HomeTourHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * These hold the listener and tour from the most recent setData call, which onClick reads
         * when the button is pressed.
         */
        OnClickQuoteTour onClickQuoteTour;
        TourModel tourModel;
        TextView tvName, tvStart, tvDestination, tvCustomerPhone, tvPrice, tvTimeStart, tvTimeEnd, tvTypeName, tvWay, tvDriver, tvVehicleName, tvNote,
            tvTranferNote, tvStatusName, tvPriceCustomer, tvBookingCode;
        Button btFeedback;

        HomeTourHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvStart = itemView.findViewById(R.id.tvStart);
            tvDestination = itemView.findViewById(R.id.tvDestination);
            tvCustomerPhone = itemView.findViewById(R.id.tvCustomerPhone);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvTimeStart = itemView.findViewById(R.id.tvTimeStart);
            tvTimeEnd = itemView.findViewById(R.id.tvTimeEnd);
            tvTypeName = itemView.findViewById(R.id.tvTypeName);
            tvWay = itemView.findViewById(R.id.tvWay);
            tvDriver = itemView.findViewById(R.id.tvDriver);
            tvVehicleName = itemView.findViewById(R.id.tvVehicleName);
            tvNote = itemView.findViewById(R.id.tvNote);
            tvTranferNote = itemView.findViewById(R.id.tvTranferNote);
            btFeedback = itemView.findViewById(R.id.btFeedback);
            // findViewById returns null when the inflated layout lacks a view, so the button and
            // the other optional views are null-checked before use.
            if (btFeedback != null) {
                btFeedback.setOnClickListener(this);
            }
            tvStatusName = itemView.findViewById(R.id.tvStatusName);
            tvPriceCustomer = itemView.findViewById(R.id.tvPriceCustomer);
            tvBookingCode = itemView.findViewById(R.id.tvBookingCode);
        }

        void setData(TourModel tourModel, OnClickQuoteTour onClickQuoteTour, int type) {
            Context context = itemView.getContext();
            // In mode 0, a tour with isPopup 1 gets a white background and any other tour gets
            // light_white; in other modes every row is white.
            if (type == 0) {
                if (tourModel.getIsPopup() == 1) {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_white));
                }
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            this.onClickQuoteTour = onClickQuoteTour;
            this.tourModel = tourModel;
            // tvStart, tvDestination, tvPrice, tvTimeStart, tvTypeName, tvWay, tvName and
            // tvBookingCode are used without null checks, so both row layouts must contain them.
            tvStart.setText(tourModel.getPickup());
            tvDestination.setText(tourModel.getDestination());
            tvPrice.setText("Giá giao cho Nhà xe: " + VindotcomUtils.getFormatCurrency(tourModel.getTransferMoney()));
            if (tvPriceCustomer != null) {
                tvPriceCustomer.setText("Tiền phải thu khách hàng: " + VindotcomUtils.getFormatCurrency(tourModel.getPriceFinal()));
            }
            tvTimeStart.setText(tourModel.getStartTime());
            if (tvTimeEnd != null) {
                tvTimeEnd.setText(tourModel.getEndTime());
            }
            tvTypeName.setText("Dịch vụ: " + tourModel.getRequestTypeName());
            tvWay.setText(tourModel.getTimeTripName());
            // Request company type 7 hides the trip-way, area-name and vehicle-name views. Any
            // other value shows them again, which matters because holders are reused for different
            // tours.
            int visibility = tourModel.getRequestCompanyType() == 7 ? View.GONE : View.VISIBLE;
            tvWay.setVisibility(visibility);
            tvName.setVisibility(visibility);
            if (tvVehicleName != null) {
                tvVehicleName.setVisibility(visibility);
            }

            if (tvStatusName != null) {
                StringBuilder builder = new StringBuilder("Trạng thái: ");
                // lengthFirst stays 0 unless an expiry note is appended; in that case it marks
                // where the blue status text ends and the red note begins.
                int lengthFirst = 0;
                if (type == 0) {
                    builder.append(tourModel.getStatusBookingCarForPartnerName());
                    if (!StringUtils.isEmpty(tourModel.getNoteExpired())) {
                        lengthFirst = builder.length();
                        builder.append(" ").append(tourModel.getNoteExpired());
                    }
                } else {
                    builder.append(tourModel.getStatusBookingCarName());
                }

                Spannable spannable = new SpannableString(builder);
                // With status "X" and note "Y", the text is "Trạng thái: X Y": blue covers up to
                // the end of X, and red covers " Y" including its leading space. Without a note,
                // blue covers the whole string.
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue)), 0, lengthFirst
                        > 0 ? lengthFirst : builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (lengthFirst > 0) {
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), lengthFirst,
                            builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvStatusName.setText(spannable);
            }


            if (btFeedback != null) {
                // The feedback button appears only for tours whose isPopup is 1.
                btFeedback.setVisibility(tourModel.getIsPopup() == 1 ? View.VISIBLE : View.GONE);
            }
            if (tvNote != null) {
                // An empty note hides the view. Otherwise the label is coloured tab_highlight and
                // the note text accent, split at the label's length.
                if (StringUtils.isEmpty(tourModel.getNote())) {
                    tvNote.setVisibility(View.GONE);
                } else {
                    tvNote.setVisibility(View.VISIBLE);
                    StringBuilder builder = new StringBuilder("Ghi chú khách hàng: ");
                    int lengthFirst = builder.length();
                    builder.append(tourModel.getNote());
                    int lengthSecond = builder.length();
                    Spannable spannable = new SpannableString(builder);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tab_highlight)), 0, lengthFirst, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent)), lengthFirst, lengthSecond, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvNote.setText(spannable);
                }
            }
            if (tvTranferNote != null) {
                // Follows the same rules as the customer note: an empty transfer note hides the
                // view, otherwise the label and text are coloured differently.
                if (StringUtils.isEmpty(tourModel.getTransferNote())) {
                    tvTranferNote.setVisibility(View.GONE);
                } else {
                    tvTranferNote.setVisibility(View.VISIBLE);
                    StringBuilder builder = new StringBuilder("Ghi chú báo giá: ");
                    int lengthFirst = builder.length();
                    builder.append(tourModel.getTransferNote());
                    int lengthSecond = builder.length();
                    Spannable spannable = new SpannableString(builder);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tab_highlight)), 0, lengthFirst, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent)), lengthFirst, lengthSecond, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent)), lengthFirst, lengthSecond, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTranferNote.setText(spannable);
                }
            }

            if (tvCustomerPhone != null) {
                tvCustomerPhone.setText("SĐT Khách: " + tourModel.getCustomerPhone());
            }

            if (tvDriver != null) {
                String sLaiXe;
                if (StringUtils.isEmpty(tourModel.getDriverName())) {
                    // When there is no driver name, the text reads "Lái Xe:  " followed by the
                    // none string.
                    sLaiXe = "Lái Xe:  " + context.getString(R.string.none);
                } else {
                    sLaiXe = "Lái Xe:  " + tourModel.getDriverName();
                }
                Spannable spannable = new SpannableString(sLaiXe);
                if (StringUtils.isEmpty(tourModel.getDriverName())) {
                    // Index 9 is the length of the "Lái Xe:  " prefix with its two trailing
                    // spaces, so the red rounded badge covers only the none text.
                    spannable.setSpan(new RoundedBackgroundSpan(ContextCompat.getColor(context, R.color.red), ContextCompat
                            .getColor(context, R.color.white)), 9, sLaiXe.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvDriver.setText(spannable);
            }

            if (tvVehicleName != null) {
                String sTaiXe;
                if (StringUtils.isEmpty(tourModel.getTaxiName())) {
                    sTaiXe = "Dòng xe:  " + context.getString(R.string.none);
                } else {
                    sTaiXe = "Dòng xe:  " + tourModel.getTaxiName();
                }

                Spannable spannable = new SpannableString(sTaiXe);
                if (StringUtils.isEmpty(tourModel.getTaxiName())) {
                    // 10 is the length of the "Dòng xe:  " prefix, so the badge starts right after
                    // it and covers only the none text.
                    spannable.setSpan(new RoundedBackgroundSpan(ContextCompat.getColor(context, R.color.red), ContextCompat
                            .getColor(context, R.color.white)), 10, sTaiXe.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvVehicleName.setText(spannable);
            }
            // Builds two lines: "#" plus the request booking id, then the booking code in
            // parentheses on the next line.
            StringBuilder builder = new StringBuilder("#");
            builder.append(tourModel.getRequestBookingId());
            int lengthFirst = builder.length();
            builder.append(System.getProperty("line.separator"));
            builder.append("(").append(tourModel.getBookingCode()).append(")");
            Spannable spannable = new SpannableString(builder);

            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), 0, spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Starting at 1 keeps the # sign out of the underline and bold. For id 123, "#123"
            // gives lengthFirst 4, and indices 1 to 4 style "123".
            spannable.setSpan(new UnderlineSpan(), 1, lengthFirst, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 1, lengthFirst, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This span is added after the red one, so black wins from the line separator to the
            // end, and the "(code)" line is also shrunk to 0.8 size.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.black)), lengthFirst, builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(0.8f), lengthFirst, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvBookingCode.setText(spannable);
            tvName.setText(tourModel.getDepartureAreaName() + " - " + tourModel.getDestinationAreaName());
        }

        @Override
        public void onClick(View v) {
            // Does nothing before the first setData or when setup was given a null listener.
            if (onClickQuoteTour != null) {
                onClickQuoteTour.onClickQuoteTour(tourModel);
            }
        }
    }

    /**
     * This callback receives the tour whose feedback button was pressed.
     */
    public interface OnClickQuoteTour {
        void onClickQuoteTour(TourModel tourModel);
    }
}
