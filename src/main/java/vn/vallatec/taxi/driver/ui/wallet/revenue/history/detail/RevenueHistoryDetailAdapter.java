/*
 * Turns one RevenueHistoryDetailModel into a flat list of labelled rows and renders them in a
 * RecyclerView, picking a layout for each row by its type. updateData builds the rows in a fixed
 * order: the basic transaction fields, then an optional cashback row. When a withdraw request with
 * logs exists, it adds a header, one timeline row per log and an optional failure reason.
 * onBindViewHolder hands each row to the holder together with the row after it. The holder uses
 * that next row's process value to colour the timeline segment and treats a row with no successor
 * as the end of the line.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.RevenueDetailItem;
import vn.vallatec.taxi.driver.data.models.wallet.RevenueHistoryDetailModel;
import vn.vallatec.taxi.driver.data.models.wallet.WithdrawRequest;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class RevenueHistoryDetailAdapter extends RecyclerView.Adapter<RevenueHistoryDetailAdapter.RevenueWalletHistoryDetailHolder> {

    /**
     * Rows in display order; a row's index here is its adapter position.
     */
    private final ArrayList<RevenueDetailItem> data = new ArrayList<>();

    /**
     * Appends rows and refreshes the whole list once at the end. The context is used only to look
     * up localized labels.
     */
    public void updateData(RevenueHistoryDetailModel _data, Context context) {
        data.add(new RevenueDetailItem("Ma\u0303 giao di\u0323ch","#"+_data.getWalletId()));
        data.add(new RevenueDetailItem("Nga\u0300y giao di\u0323ch",_data.getTime()));
        data.add(new RevenueDetailItem("Loa\u0323i giao di\u0323ch",_data.getChargeTypeName()));
        data.add(new RevenueDetailItem("T\u00ean ph\u00ed",_data.getChargeName()));
        data.add(new RevenueDetailItem("S\u00f4\u0301 ti\u00ea\u0300n giao di\u0323ch", VindotcomUtils.getFormatCurrency(_data.getAmount())));
        data.add(new RevenueDetailItem(context.getString(R.string.content), _data.getNote()));

        // The cashback row appears only when its text is non-empty. When it is absent, every later
        // row sits one position earlier.
        if (!StringUtils.isEmpty(_data.getCashbackText())) {
            data.add(new RevenueDetailItem("Th\u01a1\u0300i gian chuy\u1ec3n sang Ti\u1ec1n r\u00fat", _data.getCashbackText()));
        }

        // The status section needs both a withdraw request and at least one log. A request with no
        // logs adds nothing, not even the header.
        if (_data.getWithdrawRequest() != null) {
            if (_data.getLogs() != null && _data.getLogs().size() > 0) {
                WithdrawRequest request = _data.getWithdrawRequest();
                // Section header; its constructor takes only a title.
                data.add(new RevenueDetailItem("Tr\u1ea1ng th\u00e1i giao d\u1ecbch"));

                for (WithdrawRequest.WithdrawRequestLog log : _data.getLogs()) {
                    // Each log becomes a timeline row that carries its process value, which
                    // makeColorLine maps to a marker and line colour.
                    data.add(new RevenueDetailItem(log.getStatusName(), log.getNote(), log.getProcess()));
                }

                // Added only when the request is marked failed (isFail equal to 1) and has a note.
                // Type 4 gives it the reason layout and keeps it from counting as part of the
                // timeline in onBindViewHolder.
                if (request.getIsFail() == 1 && !StringUtils.isEmpty(request.getNote())) {
                    RevenueDetailItem detailItem = new RevenueDetailItem(context.getString(R.string.reason), request.getNote());
                    detailItem.setType(4);
                    data.add(detailItem);
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's type doubles as the view type, so onCreateViewHolder receives the same number.
        return data.get(position).getType();
    }

    @NonNull
    @Override
    public RevenueWalletHistoryDetailHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // 1 = content row, 2 = header row, 4 = failure reason row, anything else = timeline row
        View view;
        switch (viewType) {
            case 2:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_revenue_wallet_history_detail_header_item, viewGroup, false);
                break;

            case 1:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_revenue_wallet_history_detail_content_item, viewGroup, false);
                break;

            case 4:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_revenue_wallet_history_detail_reason_item, viewGroup, false);
                break;
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_revenue_wallet_history_detail_timeline_item, viewGroup, false);
                break;
        }

        return new RevenueWalletHistoryDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RevenueWalletHistoryDetailHolder revenueWalletHistoryDetailHolder, int position) {

        RevenueDetailItem item = data.get(position);
        // nextItem stays null for the final row, and the holder reads null as the end of the
        // timeline.
        RevenueDetailItem nextItem = null;

        if ((position + 1) < data.size()) {
            nextItem = data.get(position + 1);
            // a following reason row ends the timeline
            if (nextItem.getType() == 4) {
                nextItem = null;
            }
        }

        revenueWalletHistoryDetailHolder.setData(item, nextItem, position, data.size());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class RevenueWalletHistoryDetailHolder extends RecyclerView.ViewHolder {

        /**
         * findViewById returns null for a view missing from this row's layout, so setData checks
         * each one before use.
         */
        private final TextView tvTitle, tvContent;
        private final TimelineView timeLine;

        RevenueWalletHistoryDetailHolder(View itemView) {
            super(itemView);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            timeLine = itemView.findViewById(R.id.timeline);
        }

        /**
         * Sets the title and content, then, only for layouts with a timeline, picks the line type
         * and styles it. For the closing timeline row it also fixes the row height.
         */
        public void setData(RevenueDetailItem data, RevenueDetailItem nextData, int position, int maxSize) {

            if (tvTitle != null) {
                tvTitle.setText(data.getTitle());
            }

            if (tvContent != null) {
                tvContent.setText(data.getContent());
            }

            if (timeLine != null) {
                int type;
                if (nextData == null) {
                    // last item of the timeline
                    type = 2;
                } else {
                    // position and maxSize count every adapter row, including the field rows and
                    // header before the logs. For example, with no cashback row the first log sits
                    // at position 7, never at 0.
                    type = TimelineView.getTimeLineViewType(position, maxSize);
                }

                timeLine.initLine(type);
                timeLine.setLineWidth(5);

                makeColorLine(data, nextData, type);

                if (nextData == null) {
                    // Gives the closing timeline row full width and a fixed height of 30dp,
                    // converted to pixels for this context.
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            VindotcomUtils.dpToPx(30, itemView.getContext()));
                    itemView.setLayoutParams(params);
                }
            }

        }

        /**
         * The row's own process picks the marker: 0 is a gray marker with a gray line in style 1,
         * 1 is active, 2 is inactive and 3 is red inactive. Any other value leaves the marker as
         * it was.
         */
        private void makeColorLine(RevenueDetailItem data, RevenueDetailItem nextData, int type) {
            switch (data.getProcess()) {
                case 0:
                    timeLine.setMarker(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_marker_active_gray));
                    timeLine.setLineStyle(1);
                    timeLine.setStartLineColor(ContextCompat.getColor(itemView.getContext(), R.color.gray), type);
                    timeLine.setEndLineColor(ContextCompat.getColor(itemView.getContext(), R.color.gray), type);
                    break;

                case 1:
                    timeLine.setMarker(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_marker_active));
                    break;

                case 2:
                    timeLine.setMarker(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_marker_inactive));
                    break;

                case 3:
                    timeLine.setMarker(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_marker_inactive_red));
                    break;
            }

            // When a next row exists, its process sets the line colour and style. 0 gives gray
            // with style 1, and 1 or 2 give the default text colour with style 0. 3 gives red,
            // with style 0 only if this row's process is 1 and style 1 otherwise. For example,
            // this row 1 and next row 3 give a red line in style 0.
            if (nextData != null) {
                switch (nextData.getProcess()) {
                    case 0:
                        timeLine.setStartLineColor(ContextCompat.getColor(itemView.getContext(), R.color.gray), type);
                        timeLine.setEndLineColor(ContextCompat.getColor(itemView.getContext(), R.color.gray), type);
                        timeLine.setLineStyle(1);
                        break;

                    case 1:
                    case 2:
                        timeLine.setStartLineColor(ContextCompat.getColor(itemView.getContext(), R.color.color_text_color_default), type);
                        timeLine.setEndLineColor(ContextCompat.getColor(itemView.getContext(), R.color.color_text_color_default), type);
                        timeLine.setLineStyle(0);
                        break;

                    case 3:
                        timeLine.setStartLineColor(ContextCompat.getColor(itemView.getContext(), R.color.red), type);
                        timeLine.setEndLineColor(ContextCompat.getColor(itemView.getContext(), R.color.red), type);
                        if (data.getProcess() == 1) {
                            timeLine.setLineStyle(0);
                        } else {
                            timeLine.setLineStyle(1);
                        }
                        break;
                }
            }
        }
    }
}
