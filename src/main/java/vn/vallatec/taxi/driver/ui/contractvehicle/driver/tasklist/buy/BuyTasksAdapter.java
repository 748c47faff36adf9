/*
 * Feeds a RecyclerView with TourModel rows drawn in the partner task card layout. The adapter owns
 * one list, and callers clear it and append to it. Neither clear nor addData sends change events,
 * so callers must notify the view themselves. On each bind the adapter hands the tour and the
 * shared quote listener to the view holder. The holder fills the card's text views, builds colored
 * spans, hides views whose fields are empty, and forwards taps on the feedback button to the
 * listener with the bound tour.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.buy;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.HomeTasksAdapter;
import vn.vallatec.taxi.driver.utils.RoundedBackgroundSpan;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class BuyTasksAdapter extends RecyclerView.Adapter<BuyTasksAdapter.BuyTaskVH> {
    /**
     * Backing list, created once and changed in place, so the reference never changes; rows keep
     * insertion order across pages.
     */
    private final ArrayList<TourModel> data;
    /**
     * Click callback supplied through setup. It stays null until then, and each bind passes
     * whatever value it holds at that moment.
     */
    private HomeTasksAdapter.OnClickQuoteTour listener;

    public BuyTasksAdapter() {
        data = new ArrayList<>();
    }

    /**
     * Empties the list without notifying the RecyclerView, so the caller must call a notify method
     * before the view draws again.
     */
    public void clear() {
        data.clear();
    }

    /**
     * Appends the whole page after the existing rows with no de-duplication, so a tour loaded
     * twice appears twice; a null list throws from addAll.
     */
    public void addData(ArrayList<TourModel> tour) {
        this.data.addAll(tour);
    }

    /**
     * Bounds-checked lookup: an index at or past the end returns null instead of throwing, e.g.
     * position 3 on a 3-item list gives null. A negative index still reaches get and throws.
     */
    public TourModel getItem(int position) {
        return position < data.size() ? data.get(position) : null;
    }

    @NonNull
    @Override
    public BuyTaskVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_partner_task_confirm_item, parent, false);
        return new BuyTaskVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BuyTasksAdapter.BuyTaskVH holder, int position) {
        // The listener is passed on every bind, so a holder recycled after setup picks up the
        // current listener.
        holder.setData(data.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Must run before rows are bound for feedback taps to reach anything; holders bound earlier
     * keep the old value until they are rebound.
     */
    public void setup(HomeTasksAdapter.OnClickQuoteTour listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's views once and refills them on each bind. Many views are null-checked so
     * the card still binds when the layout omits them. tvName, tvStart, tvDestination, tvPrice,
     * tvTimeStart, tvTypeName, tvWay and tvBookingCode are used without checks, so the layout must
     * contain them.
     */
    static class BuyTaskVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvName, tvStart, tvDestination, tvCustomerPhone, tvPrice, tvTimeStart, tvTimeEnd, tvTypeName, tvWay,
                tvDriver, tvVehicleName, tvNote, tvTranferNote;
        Button btFeedback;
        /**
         * Listener and tour from the latest bind, read by onClick; setData overwrites both, so a
         * recycled holder reports its current row.
         */
        HomeTasksAdapter.OnClickQuoteTour onClickQuoteTour;
        TourModel tourModel;
        TextView tvStatusName;
        TextView tvPriceCustomer;
        TextView tvBookingCode;

        BuyTaskVH(View itemView) {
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
            // The click listener is attached once here rather than on each bind; onClick reads the
            // fields that setData fills.
            if (btFeedback != null) {
                btFeedback.setOnClickListener(this);
            }
            tvStatusName = itemView.findViewById(R.id.tvStatusName);
            tvPriceCustomer = itemView.findViewById(R.id.tvPriceCustomer);
            tvBookingCode = itemView.findViewById(R.id.tvBookingCode);
        }

        /**
         * Fills every view from the tour. Each view that can be hidden is shown again in the other
         * branch, because a recycled holder keeps the visibility its previous row left behind.
         */
        void setData(TourModel tourModel, HomeTasksAdapter.OnClickQuoteTour onClickQuoteTour) {
            Context context = itemView.getContext();
            // An isPopup value of 1 picks the white background and, further down, shows the
            // feedback button; any other value uses light_white and hides the button.
            if (tourModel.getIsPopup() == 1) {
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_white));
            }
            this.onClickQuoteTour = onClickQuoteTour;
            this.tourModel = tourModel;
            tvStart.setText(tourModel.getPickup());
            tvDestination.setText(tourModel.getDestination());
            tvPrice.setText("Giá giao cho Nhà xe: " +VindotcomUtils.getFormatCurrency(tourModel.getTransferMoney()));
            if (tvPriceCustomer!=null){
                tvPriceCustomer.setText("Tiền phải thu khách hàng: " +VindotcomUtils.getFormatCurrency(tourModel.getPriceFinal()));

            }
            tvTimeStart.setText(tourModel.getStartTime());
            if (tvTimeEnd != null) {
                tvTimeEnd.setText(tourModel.getEndTime());
            }
            tvTypeName.setText("Dịch vụ: " + tourModel.getRequestTypeName());
            tvWay.setText(tourModel.getTimeTripName());
            // Request company type 7 hides the trip-way text, the area-name line and the vehicle
            // line together; every other type shows all three.
            int visibility = tourModel.getRequestCompanyType() == 7 ? View.GONE : View.VISIBLE;
            tvWay.setVisibility(visibility);
            tvName.setVisibility(visibility);
            if (tvVehicleName != null) {
                tvVehicleName.setVisibility(visibility);
            }
            if (tvStatusName!=null){
                // The status text is the label plus the status name, with the expiry note appended
                // after a space when one exists.
                StringBuilder status=new StringBuilder("Trạng thái: ");
                status.append(tourModel.getStatusBookingCarForPartnerName());
                // prefixLength stays 0 when there is no expiry note, and the span step below
                // treats 0 as the signal to color the whole string blue.
                int prefixLength=0;
                if (!StringUtils.isEmpty(tourModel.getNoteExpired())){
                    prefixLength=status.length();
                    status.append(" ").append(tourModel.getNoteExpired());
                }
                Spannable spannable=new SpannableString(status);
                // With a note, prefixLength marks where the status part ends: for a 16-character
                // status and a note that is 5 characters with its space, blue covers 0–16 and red
                // covers 16–21. Without a note, blue covers 0 to the full length.
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,R.color.blue)),0,prefixLength>0?prefixLength:status.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (prefixLength>0) {
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), prefixLength, status.length()
                            , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvStatusName.setText(spannable);

            }

            if (btFeedback != null) {
                btFeedback.setVisibility(tourModel.getIsPopup() == 1 ? View.VISIBLE : View.GONE);
            }
            if (tvNote!=null){
                // An empty note hides the row. Otherwise the label is colored tab_highlight and
                // the note text accent, split at the label's length.
                if (StringUtils.isEmpty(tourModel.getNote())){
                    tvNote.setVisibility(View.GONE);
                }
                else{
                    tvNote.setVisibility(View.VISIBLE);
                    StringBuilder s = new StringBuilder("Ghi chú khách hàng: ");
                    int prefixLength = s.length();
                    s.append(tourModel.getNote());
                    int nameLength = s.length();
                    Spannable spannable = new SpannableString(s);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tab_highlight)),
                            0, prefixLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent)),
                            prefixLength, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvNote.setText(spannable);
                }
            }
            if (tvTranferNote!=null){
                // Uses the same label/value coloring as the customer note, applied to the transfer
                // note.
                if (StringUtils.isEmpty(tourModel.getTransferNote())){
                    tvTranferNote.setVisibility(View.GONE);
                }
                else{
                    tvTranferNote.setVisibility(View.VISIBLE);
                    StringBuilder s = new StringBuilder("Ghi chú báo giá: ");
                    int prefixLength = s.length();
                    s.append(tourModel.getTransferNote());
                    int nameLength = s.length();
                    Spannable spannable = new SpannableString(s);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tab_highlight)),
                            0, prefixLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent)),
                            prefixLength, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent)),
                            prefixLength, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvTranferNote.setText(spannable);
                }
            }
            if (tvCustomerPhone != null) {
                // No empty check is made here; the phone value is concatenated as is, so a null
                // prints as the text null.
                tvCustomerPhone.setText("SĐT Khách: " + tourModel.getCustomerPhone());
            }
            if (tvDriver != null) {
                // When the driver name is empty, the none string is shown in its place.
                String driverName = StringUtils.isEmpty(tourModel.getDriverName()) ?
                        "Lái Xe:  " + context.getString(R.string.none) : "Lái Xe:  " + tourModel.getDriverName();
                Spannable spannable = new SpannableString(driverName);
                if (StringUtils.isEmpty(tourModel.getDriverName())) {
                    // Nine is the length of the driver label, which ends in two spaces, so the red
                    // rounded badge covers only the none text; e.g. a 4-character none string
                    // gives the span 9–13.
                    spannable.setSpan(new RoundedBackgroundSpan(ContextCompat.getColor(context, R.color.red), ContextCompat.getColor(context, R.color.white)),
                            9, driverName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvDriver.setText(spannable);
            }
            if (tvVehicleName != null) {
                String vehicle = StringUtils.isEmpty(tourModel.getTaxiName()) ?
                        "Dòng xe: " + context.getString(R.string.none) : "Dòng xe: " + tourModel.getTaxiName();
                Spannable spannable = new SpannableString(vehicle);
                if (StringUtils.isEmpty(tourModel.getTaxiName())) {
                    // Uses the same nine-character offset, which here matches the vehicle label
                    // ending in one space.
                    spannable.setSpan(new RoundedBackgroundSpan(ContextCompat.getColor(context, R.color.red), ContextCompat.getColor(context, R.color.white)),
                            9, vehicle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvVehicleName.setText(spannable);
            }
            // The booking code reads # plus the request id. The whole string is red, while
            // underline and bold start at index 1 so the # stays plain; e.g. id 1234 gives #1234,
            // length 5, styled 1–5.
            StringBuilder s = new StringBuilder("#");
            s.append(tourModel.getRequestBookingId());
            int nameLength = s.length();
            Spannable spannable = new SpannableString(s);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)),
                    0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new UnderlineSpan(), 1, nameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 1, nameLength,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvBookingCode.setText(spannable);
            // The header line joins the departure and destination area names with a dash.
            tvName.setText(tourModel.getDepartureAreaName()+ " - "+tourModel.getDestinationAreaName());

        }

        @Override
        public void onClick(View view) {
            // Taps are ignored until a listener has been supplied; after that, the tour from the
            // last bind is reported.
            if(onClickQuoteTour != null)
                onClickQuoteTour.onClickQuoteTour(tourModel);
        }
    }

}
