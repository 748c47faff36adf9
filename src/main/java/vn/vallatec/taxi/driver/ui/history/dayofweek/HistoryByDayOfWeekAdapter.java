/*
 * Backs the day's trip list. Position 0 is a summary card built from a copied
 * HistoryRevenueSummaryByDay, and each later position is one HistoryByDayModel trip. The activity
 * fills the adapter through setSummary, setShowNoData and either updateData or clear, while
 * getItemCount and the position-minus-one lookup keep the header offset consistent. The cached
 * module list, read in both holders, decides which status badges and revenue rows appear. Tapping
 * a trip with a positive request id opens its detail screen.
 */
package vn.vallatec.taxi.driver.ui.history.dayofweek;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.data.models.HistoryByDayModel;
import vn.vallatec.taxi.driver.data.models.HistoryRevenueSummaryByDay;
import vn.vallatec.taxi.driver.ui.history.detail.TripDetailHistoryActivity;
import vn.vallatec.taxi.driver.utils.Constants;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class HistoryByDayOfWeekAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for position 0, the day summary card; every other position uses
     * TYPE_HISTORY_BY_DAY for a trip row.
     */
    private static final int TYPE_HEADER_HISTORY_BY_DAY = 1;
    private static final int TYPE_HISTORY_BY_DAY = 2;

    /**
     * Supplies the module list, which decides which labels and rows appear, and the card
     * background color.
     */
    private final CacheDataModel cacheDataModel;
    /**
     * Owned instance that is never replaced; setSummary copies into it, so the header keeps its
     * own values.
     */
    private final HistoryRevenueSummaryByDay summary;
    /**
     * False until the activity sets it on the first response; while it is false and the list is
     * empty, getItemCount is 0, so not even the header shows.
     */
    private boolean isShowNoData;
    private final ArrayList<HistoryByDayModel> data;

    public HistoryByDayOfWeekAdapter(CacheDataModel cacheDataModel) {
        this.summary = new HistoryRevenueSummaryByDay();
        this.isShowNoData = false;
        this.data = new ArrayList<>();
        this.cacheDataModel = cacheDataModel;
    }

    /**
     * Resets counts and amounts to zero; the revenue date keeps whatever value it had.
     */
    public void clearSummary() {
        summary.setNumSuccess(0);
        summary.setNumFail(0);
        summary.setRevenueCash(0.0);
        summary.setRevenueNoCashApproved(0.0);
        summary.setRevenueNoCashPending(0.0);
        summary.setSumCash(0.0);
    }

    /**
     * A null summary zeroes the header instead of failing; otherwise every field, including the
     * date, is copied.
     */
    public void setSummary(HistoryRevenueSummaryByDay _summary) {
        if (_summary == null) {
            clearSummary();
        } else {
            summary.setNumSuccess(_summary.getNumSuccess());
            summary.setNumFail(_summary.getNumFail());
            summary.setRevenueCash(_summary.getRevenueCash());
            summary.setRevenueNoCashApproved(_summary.getRevenueNoCashApproved());
            summary.setRevenueNoCashPending(_summary.getRevenueNoCashPending());
            summary.setSumCash(_summary.getSumCash());
            summary.setRevenueDate(_summary.getRevenueDate());
        }
    }

    /**
     * Replaces the whole list and redraws every row, the header included.
     */
    public void updateData(ArrayList<HistoryByDayModel> _data) {
        data.clear();
        data.addAll(_data);
        notifyDataSetChanged();
    }

    /**
     * Empties the trip list only; the summary header is kept.
     */
    public void clear() {
        data.clear();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header rows use the summary layout and get the cache for module checks and card color;
        // every other type gets the trip row layout.
        if (viewType == TYPE_HEADER_HISTORY_BY_DAY) {
            return new HeaderHistoryByDayVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history_by_day_item, parent, false),
                    this.cacheDataModel);
        } else {
            return new HistoryByDayVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_trip_history_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_HEADER_HISTORY_BY_DAY) {
            ((HeaderHistoryByDayVH) holder).setData(summary);
        } else {
            // position 0 is the summary header
            ((HistoryByDayVH) holder).setData(data.get(position - 1), cacheDataModel);
        }
    }

    /**
     * Adds one row for the header. For example, 3 trips give 4 rows, and positions 1 to 3 map to
     * data indices 0 to 2.
     */
    @Override
    public int getItemCount() {
        if (data.size() == 0 && !isShowNoData) {
            return 0;
        }
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER_HISTORY_BY_DAY;
        }
        return TYPE_HISTORY_BY_DAY;
    }

    public void setShowNoData(boolean showNoData) {
        isShowNoData = showNoData;
    }

    /**
     * Trip row that keeps the trip's request id, so a tap can open that trip's detail screen.
     */
    private static class HistoryByDayVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private long requestId;
        TextView tvTime;
        TextView tvTripStatus;
        TextView tvMoney;
        TextView tvAddressStart;
        TextView tvAddressEnd;
        TextView tvNotes;

        HistoryByDayVH(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            tvTime = itemView.findViewById(R.id.tvTime);
            tvTripStatus = itemView.findViewById(R.id.tvTripStatus);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvAddressStart = itemView.findViewById(R.id.tvAddressStart);
            tvAddressEnd = itemView.findViewById(R.id.tvAddressEnd);
            tvNotes = itemView.findViewById(R.id.tvNotes);
        }

        public void setData(HistoryByDayModel _data, CacheDataModel cache) {
            requestId = _data.getRequestId();

            try {
                // The time is parsed with the server format and shown with the hour-minute format;
                // a missing or unparsable value leaves the field empty instead of failing the
                // bind.
                Date date = Constants.spDateFormatServer.parse(_data.getTimeClientRequest());
                tvTime.setText(Constants.spDateFormatHHMMAA.format(date));
            } catch (Exception ignored) {
                tvTime.setText("");
            }

            int status = _data.getStatus();
            // Badge visibility and money color are reset first, because a recycled holder may
            // still carry the hidden badge or red color of an earlier row.
            tvTripStatus.setVisibility(View.VISIBLE);
            tvMoney.setTextColor(ContextCompat.getColor(tvMoney.getContext(), R.color.color_text_color_default));
            // Statuses 1 and 2 show a pending-style badge and the driver revenue. Status 3 shows a
            // badge chosen by modules and income status. Any other status hides the badge and
            // shows the status name in red in the money field.
            switch (status) {
                case 1:
                    tvTripStatus.setText("\u0110ang \u0111o\u0301n kha\u0301ch");
                    tvTripStatus.setBackgroundResource(R.drawable.drawable_trip_status_pendding);
                    tvMoney.setText(VindotcomUtils.getFormatCurrency(_data.getDriverRevenue()));
                    tvNotes.setVisibility(View.GONE);
                    break;
                case 2:
                    tvTripStatus.setText("\u0110ang ch\u01a1\u0309 kha\u0301ch");
                    tvTripStatus.setBackgroundResource(R.drawable.drawable_trip_status_pendding);
                    tvMoney.setText(VindotcomUtils.getFormatCurrency(_data.getDriverRevenue()));
                    tvNotes.setVisibility(View.GONE);
                    break;
                case 3:
                    // With module "11" in the cached list, incomeStatus 0 gives a pending badge, 1
                    // an accepted badge, -1 no badge, and any other value a cancel badge. Without
                    // that module, a status-3 trip always gets the accepted badge.
                    if (VindotcomUtils.isContainsModuleList(cache.getModuleList(), "11")) {
                        if (_data.getIncomeStatus() == 0) {
                            tvTripStatus.setText("\u0110ang duy\u00ea\u0323t");
                            tvTripStatus.setBackgroundResource(R.drawable.drawable_trip_status_pendding);
                        } else if (_data.getIncomeStatus() == 1) {
                            tvTripStatus.setText("\u0110a\u0303 duy\u00ea\u0323t");
                            tvTripStatus.setBackgroundResource(R.drawable.drawable_trip_status_accept);
                        } else if (_data.getIncomeStatus() == -1) {
                            tvTripStatus.setVisibility(View.GONE);
                        } else {
                            tvTripStatus.setText("T\u01b0\u0300 ch\u00f4\u0301i");
                            tvTripStatus.setBackgroundResource(R.drawable.drawable_trip_status_cancel);
                        }
                    } else {
                        tvTripStatus.setText("Ho\u00e0n th\u00e0nh");
                        tvTripStatus.setBackgroundResource(R.drawable.drawable_trip_status_accept);
                    }
                    tvMoney.setText(VindotcomUtils.getFormatCurrency(_data.getDriverRevenue()));
                    tvNotes.setVisibility(View.GONE);
                    break;
                default:
                    tvTripStatus.setVisibility(View.GONE);
                    tvMoney.setText(_data.getStatusName());
                    tvMoney.setTextColor(ContextCompat.getColor(tvMoney.getContext(), R.color.red));
                    tvNotes.setVisibility(View.GONE);
                    break;
            }

            // Only the start address is shown, with a null or empty one turned into an empty
            // string; the end address row is always hidden.
            String value = StringUtils.isEmpty(_data.getAddressStart()) ? "" : _data.getAddressStart();
            tvAddressStart.setText(value);
            tvAddressEnd.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            // An id of zero or less, as in a row that was never bound, opens nothing.
            if (requestId > 0) {
                Context context = v.getContext();
                context.startActivity(TripDetailHistoryActivity.newIntent(context, requestId));
            }
        }
    }

    /**
     * Summary card showing the day's totals, with a detail section that the arrow toggles open or
     * closed.
     */
    private static class HeaderHistoryByDayVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvDayTitle;
        TextView tvTripMoney;
        View rlDetail;
        TextView tvMoney;
        TextView tvMoneyConfirm;
        TextView tvMoneyNoConfirm;
        ImageView ivDownUp;
        TextView tvTitleMoneyConfirm;
        TextView tvTitleMoneyNoConfirm;

        HeaderHistoryByDayVH(View itemView, CacheDataModel cacheDataModel) {
            super(itemView);
            tvDayTitle = itemView.findViewById(R.id.tvDayTitle);
            tvTripMoney = itemView.findViewById(R.id.tvTripMoney);
            rlDetail = itemView.findViewById(R.id.rlDetail);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvMoneyConfirm = itemView.findViewById(R.id.tvMoneyConfirm);
            tvMoneyNoConfirm = itemView.findViewById(R.id.tvMoneyNoConfirm);
            ivDownUp = itemView.findViewById(R.id.ivDownUp);
            tvTitleMoneyConfirm = itemView.findViewById(R.id.tvTitleMoneyConfirm);
            tvTitleMoneyNoConfirm = itemView.findViewById(R.id.tvTitleMoneyNoConfirm);

            // Module "6" or "11" turns on the pending revenue row; otherwise that row is hidden
            // and the confirmed row gets another title. This check runs once per holder at
            // creation, so a module change affects only holders created afterwards.
            if (VindotcomUtils.isContainsModuleList(cacheDataModel.getModuleList(), "6") ||
                    VindotcomUtils.isContainsModuleList(cacheDataModel.getModuleList(), "11")) {
                tvTitleMoneyNoConfirm.setVisibility(View.VISIBLE);
                tvMoneyNoConfirm.setVisibility(View.VISIBLE);
            } else {
                tvTitleMoneyConfirm.setText("Doanh thu kha\u0301c ti\u00ea\u0300n m\u0103\u0323t");
                tvTitleMoneyNoConfirm.setVisibility(View.GONE);
                tvMoneyNoConfirm.setVisibility(View.GONE);
            }

            // Only a CardView root takes the cache's default button color as its background.
            if (itemView instanceof CardView) {
                ((CardView) itemView).setCardBackgroundColor(cacheDataModel.getColorButtonDefault());
            }
            ivDownUp.setOnClickListener(this);
        }

        void setData(HistoryRevenueSummaryByDay data) {
            // The top line is the summed cash total, and the title fills the string resource with
            // the success and fail counts.
            tvTripMoney.setText(VindotcomUtils.getFormatCurrency(data.getSumCash()));
            tvDayTitle.setText(tvDayTitle.getContext().getString(R.string.trip_completed_trip_cancel,
                    String.valueOf(data.getNumSuccess()), String.valueOf(data.getNumFail())));
            tvMoney.setText(VindotcomUtils.getFormatCurrency(data.getRevenueCash()));
            tvMoneyConfirm.setText(VindotcomUtils.getFormatCurrency(data.getRevenueNoCashApproved()));
            tvMoneyNoConfirm.setText(VindotcomUtils.getFormatCurrency(data.getRevenueNoCashPending()));

            // Each bind collapses the detail section and resets the arrow, so the open state does
            // not survive a redraw such as updateData.
            rlDetail.setVisibility(View.GONE);
            ivDownUp.setImageDrawable(ContextCompat.getDrawable(ivDownUp.getContext(), R.drawable.ic_arrow_drop_down));
        }

        @Override
        public void onClick(View v) {
            // Toggles between collapsed with a down arrow and expanded with an up arrow.
            if (v.getId() == R.id.ivDownUp) {
                Context context = v.getContext();
                if (rlDetail.getVisibility() == View.VISIBLE) {
                    rlDetail.setVisibility(View.GONE);
                    ivDownUp.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_drop_down));
                } else {
                    rlDetail.setVisibility(View.VISIBLE);
                    ivDownUp.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_arrow_drop_up));
                }
            }
        }
    }
}
