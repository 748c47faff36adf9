/*
 * Shows one business statistics report as a RecyclerView list made of five fixed summary rows
 * followed by one row per trip. setData stores the model and refreshes the list. getItemCount and
 * getItemViewType decide how many rows exist and which of the six holder classes each row uses,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder gives each holder the
 * model's summary, the whole model or a single trip. The summary holders show zeros when the
 * summary is null, while trip rows read each trip without a null check.
 */
package vn.vallatec.taxi.driver.ui.wallet.statistic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.StatisticBusinessModel;
import vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * Adapter thống kê
 */
public class StatisticBusinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //data thống kê
    private StatisticBusinessModel data;

    //hiển thị data gốc
    public void setData(StatisticBusinessModel data){
        // The new model replaces the old one by reference, and notifyDataSetChanged rebinds every
        // row, because both the summary cards and the trip count in the title row may change.
        this.data = data;
        notifyDataSetChanged();
    }

    //khởi tạo view holder theo từng loại dữ liệu
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // viewType comes from getItemViewType: 1 to 5 pick the four summary cards and the trip
        // title, and any other value (in practice -1) falls through to the trip row layout below.
        switch (viewType){
            case 1://phần thực thu tiền mặt
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_statistic_business_cash_money_general_item, parent, false);
                return new SBCashMoneyGeneralVH(view);

            case 2://phần doanh thu khác - phụ phí, tiền boa
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_statistic_business_other_cash_money_general_item, parent, false);
                return new SBOtherCashMoneyGeneralVH(view);

            case 3://phần tổng thu - chờ duyệt, đã duyệt
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_statistic_business_revenue_money_general_item, parent, false);
                return new SBRevenueMoneyGeneralVH(view);

            case 4://thuế và phí
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_statistic_business_tax_money_general_item, parent, false);
                return new SBTaxGeneralVH(view);

            case 5://phần tiêu đề lịch sử chuyến đi
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_statistic_business_trip_title_item, parent, false);
                return new SBTripTitleVH(view);
        }
        // Reached for every position from index 5 on, that is, one row per trip.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_statistic_business_trip_item, parent, false);
        return new SBTripVH(view);
    }

    //bind data thống kê theo từng loại dữ liệu
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding only happens when getItemCount is above zero, which requires data to be set.
        // Trip rows start after the five fixed rows, so position minus 5 is the trip index:
        // position 5 binds trip 0 and position 7 binds trip 2. The title holder gets the whole
        // model so it can count trips, and the four cards get only the summary.
        if(holder instanceof SBTripVH){
            ((SBTripVH)holder).setData(data.getTrips().get(position - 5));
        }
        else if(holder instanceof SBTripTitleVH){
            ((SBTripTitleVH)holder).setData(data);
        }
        else if(holder instanceof SBTaxGeneralVH){
            ((SBTaxGeneralVH)holder).setData(data.getSummary());
        }
        else if(holder instanceof SBRevenueMoneyGeneralVH){
            ((SBRevenueMoneyGeneralVH)holder).setData(data.getSummary());
        }
        else if(holder instanceof SBCashMoneyGeneralVH){
            ((SBCashMoneyGeneralVH)holder).setData(data.getSummary());
        }
        else if(holder instanceof SBOtherCashMoneyGeneralVH){
            ((SBOtherCashMoneyGeneralVH)holder).setData(data.getSummary());
        }
    }

    //tổng số dòng của danh sách
    @Override
    public int getItemCount() {
        // Null data gives an empty list, so not even the summary cards appear until setData
        // supplies a model. Otherwise the five fixed rows always appear, even with a null or empty
        // trip list; for example, 3 trips give 8 rows.
        if(data == null) return 0;
        return (data.getTrips() == null? 0: data.getTrips().size()) + 5;
    }

    //vị trí từng view holder sẽ được hiển thị
    @Override
    public int getItemViewType(int position) {
        // Adding one to the zero-based position maps positions 0 to 4 onto types 1 to 5: cash,
        // other revenue, total revenue, tax and fees, then the trip title. Every later position
        // gets -1, the trip row. This order must match the case labels in onCreateViewHolder and
        // the offset of 5 used in onBindViewHolder and getItemCount.
        if(position+1 == 1 ||
           position+1 == 2 ||
           position+1 == 3 ||
           position+1 == 4 ||
           position+1 == 5){
            return position+1;
        }
        return -1;
    }

    /**
     * Cash revenue card showing the request count and cash total, the amount collected from
     * passengers, the promo refund, and a footnote with the surcharge included in the collected
     * amount.
     */
    static class SBCashMoneyGeneralVH extends RecyclerView.ViewHolder {
        //tổng số yêu cầu
        TextView tvNum;
        //tổng tiền yêu cầu
        TextView tvTotalMoney;
        //thực thu khách hàng
        TextView tvMoney;
        //hoàn tiền khuyến mãi
        TextView tvMoneyPromo;
        //phụ phí
        TextView tvSurchargeMoney;
        public SBCashMoneyGeneralVH(@NonNull View itemView) {
            super(itemView);

            tvNum = itemView.findViewById(R.id.tvNum);
            tvTotalMoney = itemView.findViewById(R.id.tvTotalMoney);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvMoneyPromo = itemView.findViewById(R.id.tvMoneyPromo);
            tvSurchargeMoney = itemView.findViewById(R.id.tvSurchargeMoney);
            // Only the two breakdown amounts are restyled here, with the light color and corner
            // radius 15.
            int colorLight = ContextCompat.getColor(itemView.getContext(), R.color.light);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(tvMoney, colorLight, 15);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(tvMoneyPromo, colorLight, 15);
        }

        public void setData(StatisticBusinessModel.Summary o) {
            // Each value falls back to 0 when the summary is null, so the card shows formatted
            // zero amounts instead of throwing. The "(*)" in the collected-amount label refers to
            // the surcharge footnote in tvSurchargeMoney.
            tvNum.setText(String.valueOf(o == null? 0: o.getTotalRequestCash()));
            tvTotalMoney.setText(VindotcomUtils.getFormatCurrency(o == null? 0: o.getTotalRevenueCash()));
            tvMoney.setText("Thực thu KH (*)\n" + VindotcomUtils.getFormatCurrency(o == null? 0: o.getTotalRevenueCashByPassenger()));
            tvMoneyPromo.setText("Hoàn tiền KM\n" + VindotcomUtils.getFormatCurrency(o == null? 0: o.getTotalRevenueCashByPromo()));
            tvSurchargeMoney.setText("(*) Đã bao gồm phụ phí " + VindotcomUtils.getFormatCurrency(o == null? 0: o.getTotalRevenueCashBySurcharge()));
        }
    }

    /**
     * Card for other, non-cash revenue: the request count and total, split into trip revenue,
     * surcharge and tips.
     */
    static class SBOtherCashMoneyGeneralVH extends RecyclerView.ViewHolder {
        //tổng số yêu cầu
        TextView tvNum;
        //tổng tiền yêu cầu
        TextView tvTotalMoney;

        //doanh thu chuyến đi
        TextView tvMoney;
        //phụ phí
        TextView tvMoneySurcharge;
        //tiền boa của khách hàng
        TextView tvMoneyTip;
        public SBOtherCashMoneyGeneralVH(@NonNull View itemView) {
            super(itemView);

            tvNum = itemView.findViewById(R.id.tvNum);
            tvTotalMoney = itemView.findViewById(R.id.tvTotalMoney);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvMoneySurcharge = itemView.findViewById(R.id.tvMoneySurcharge);
            tvMoneyTip = itemView.findViewById(R.id.tvMoneyTip);

            // All three breakdown amounts get the light rounded background with radius 15.
            int colorLight = ContextCompat.getColor(itemView.getContext(), R.color.light);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(tvMoney, colorLight, 15);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(tvMoneySurcharge, colorLight, 15);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(tvMoneyTip, colorLight, 15);
        }

        public void setData(StatisticBusinessModel.Summary o) {
            // As in the cash card, every value becomes 0 when the summary is null.
            tvNum.setText(String.valueOf(o == null? 0: o.getTotalRequestOtherCash()));
            tvTotalMoney.setText(VindotcomUtils.getFormatCurrency(o == null? 0: o.getTotalRevenueOtherCash()));
            tvMoney.setText("Doanh thu tổng\n" + VindotcomUtils.getFormatCurrency(o == null? 0: o.getTotalRevenueOtherCashByTrip()));
            tvMoneySurcharge.setText("Phụ phí\n" + VindotcomUtils.getFormatCurrency(o == null? 0: o.getTotalRevenueOtherCashBySurcharge()));
            tvMoneyTip.setText("Tiền boa (típ)\n" + VindotcomUtils.getFormatCurrency(o == null? 0: o.getTotalRevenueOtherCashByTip()));
        }
    }

    /**
     * Overall revenue card. It reuses the cash card's view ids, so tvMoneyPromo holds the accepted
     * amount and tvSurchargeMoney holds the footnote with the withdrawn amount.
     */
    static class SBRevenueMoneyGeneralVH extends RecyclerView.ViewHolder {

        //tổng tiền yêu cầu
        TextView tvTotalMoney;
        //tiền chờ duyệt
        TextView tvMoney;
        //đã duyệt
        TextView tvMoneyPromo;
        //đã rút
        TextView tvSurchargeMoney;
        public SBRevenueMoneyGeneralVH(@NonNull View itemView) {
            super(itemView);

            tvTotalMoney = itemView.findViewById(R.id.tvTotalMoney);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvMoneyPromo = itemView.findViewById(R.id.tvMoneyPromo);
            tvSurchargeMoney = itemView.findViewById(R.id.tvSurchargeMoney);

            int colorLight = ContextCompat.getColor(itemView.getContext(), R.color.light);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(tvMoney, colorLight, 15);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(tvMoneyPromo, colorLight, 15);
        }

        public void setData(StatisticBusinessModel.Summary o) {
            tvTotalMoney.setText(VindotcomUtils.getFormatCurrency(o == null? 0: o.getTotalMoneyRevenueAdded()));
            tvMoney.setText("Chờ duyệt\n" + VindotcomUtils.getFormatCurrency(o == null? 0: o.getTotalMoneyRevenuePending()));
            // The "(*)" on the accepted label links it to the withdrawal footnote set on the next
            // line.
            tvMoneyPromo.setText("Đã duyệt (*)\n" + VindotcomUtils.getFormatCurrency(o == null? 0: o.getTotalMoneyRevenueAccepted()));
            tvSurchargeMoney.setText("(*) Đã chuyển đổi " + VindotcomUtils.getFormatCurrency(o == null? 0: o.getTotalMoneyRevenueWithDraw()) + " thành tiền rút");
        }
    }

    /**
     * Tax and fee card: the fee total and its three parts, which are the payment method fee, the
     * trip fee and tax.
     */
    static class SBTaxGeneralVH extends RecyclerView.ViewHolder {
        //tổng thuế và phí
        TextView tvTotalMoney;

        //phí phương thức thanh toán
        TextView tvFeePayment;
        //phí cuốc xe
        TextView tvFeeTrip;
        //thuế
        TextView tvMoneyTax;
        public SBTaxGeneralVH(@NonNull View itemView) {
            super(itemView);

            tvTotalMoney = itemView.findViewById(R.id.tvTotalMoney);
            tvFeePayment = itemView.findViewById(R.id.tvFeePayment);
            tvFeeTrip = itemView.findViewById(R.id.tvFeeTrip);
            tvMoneyTax = itemView.findViewById(R.id.tvMoneyTax);

            // Each part gets its own color (blue, red, primary) at radius 15, so the three amounts
            // are told apart by color.
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(tvFeePayment, ContextCompat.getColor(itemView.getContext(), R.color.blue), 15);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(tvFeeTrip, ContextCompat.getColor(itemView.getContext(), R.color.red), 15);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(tvMoneyTax, ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary), 15);
        }

        public void setData(StatisticBusinessModel.Summary o) {
            // The total comes from getTotalFee and is not computed from the three parts shown
            // below it. A null summary shows zeros.
            tvTotalMoney.setText(VindotcomUtils.getFormatCurrency(o == null? 0: o.getTotalFee()));
            tvFeePayment.setText("Phí PTTT\n" + VindotcomUtils.getFormatCurrency(o == null? 0: o.getTotalFeePayment()));
            tvFeeTrip.setText("Phí cuốc xe\n" + VindotcomUtils.getFormatCurrency(o == null? 0: o.getTotalFeeTrip()));
            tvMoneyTax.setText("Thuế\n" + VindotcomUtils.getFormatCurrency(o == null? 0: o.getTotalTax()));
        }
    }

    /**
     * Header row placed directly above the trip rows.
     */
    static class SBTripTitleVH extends RecyclerView.ViewHolder {

        TextView tvTitle;
        public SBTripTitleVH(@NonNull View itemView) {
            super(itemView);
            // The background is white, with two corners at radius 25 and two at 0, unlike the
            // uniform radius 15 used on the cards.
            int colorWhite = ContextCompat.getColor(itemView.getContext(), R.color.white);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(itemView, colorWhite, 25, 25, 0, 0);
            // The inflated row itself is used as the title, so the layout's root view must be a
            // TextView or this cast throws ClassCastException.
            tvTitle = (TextView)itemView;
        }

        public void setData(StatisticBusinessModel o) {
            // A null model or a null trip list counts as 0; for example, 12 trips give "Lịch sử
            // chuyến đi (12)".
            tvTitle.setText("Lịch sử chuyến đi (" + (o == null || o.getTrips() == null? 0: o.getTrips().size()) + ")");
        }
    }

    /**
     * Row for one trip. It keeps the bound trip id so that the click listener, set once in the
     * constructor, opens the right trip after the holder is recycled.
     */
    static class SBTripVH extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvTripId;
        TextView tvFee;
        TextView tvTotalMoney;
        TextView tvPaymentStatus;

        /**
         * Overwritten on every bind. It starts at 0, so a click before any bind does nothing.
         */
        private long tripId;

        public SBTripVH(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTripId = itemView.findViewById(R.id.tvTripId);
            tvFee = itemView.findViewById(R.id.tvFee);
            tvTotalMoney = itemView.findViewById(R.id.tvTotalMoney);
            tvPaymentStatus = itemView.findViewById(R.id.tvPaymentStatus);
            // The listener reads tripId when the click happens, not when it is created. Ids of 0
            // or below do not open the trip detail screen.
            itemView.findViewById(R.id.rlData).setOnClickListener(v -> {
                if(tripId > 0) {
                    Context context = v.getContext();
                    context.startActivity(TripDetailHistoryActivity.newIntent(context, tripId));
                }
            });
        }

        void setData(StatisticBusinessModel.Trip o) {
            // Unlike the summary holders there is no null check, so the trip must be non-null. The
            // fee and total come from getPhiThue and getTongThu and are both formatted as
            // currency.
            tripId = o.getRequestId();
            tvTime.setText(o.getEndTime());
            tvTripId.setText("Chuyến đi #" + o.getRequestId());
            tvFee.setText(VindotcomUtils.getFormatCurrency(o.getPhiThue()));
            tvTotalMoney.setText(VindotcomUtils.getFormatCurrency(o.getTongThu()));

            //0: đang duyệt, >= 1: đã duyệt, còn lại: từ chối
            if(o.getCheatingStatus() == 0){
                tvPaymentStatus.setText("\u0110ang duy\u00ea\u0323t");
                tvPaymentStatus.setBackgroundResource(R.drawable.drawable_trip_status_pendding);
            }
            else if(o.getCheatingStatus() >= 1){
                tvPaymentStatus.setText("\u0110a\u0303 duy\u00ea\u0323t");
                tvPaymentStatus.setBackgroundResource(R.drawable.drawable_trip_status_accept);
            }
            else{
                // Only negative statuses reach here, since 0 and every positive value are handled
                // above; for example, -1 gets the cancel drawable.
                tvPaymentStatus.setText("T\u01b0\u0300 ch\u00f4\u0301i");
                tvPaymentStatus.setBackgroundResource(R.drawable.drawable_trip_status_cancel);
            }
        }
    }
}
