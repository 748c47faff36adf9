/*
 * Feeds a RecyclerView that shows a driver's stats dashboard: a profile header, one row per target
 * metric, and a star-rating breakdown at the bottom. addDataEffect stores the dashboard model,
 * turns it into StatsModel rows that carry preformatted value and target strings and a progress
 * percent, then asks the list to redraw. getItemViewType maps position 0 to the header, the last
 * position to the summary and everything between to metric rows. onBindViewHolder shifts by one
 * past the header, so adapter position 1 reads list index 0. Header and summary bind straight from
 * the stored model, so nothing shows until a model is set.
 */
package vn.vallatec.taxi.driver.ui.stats;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.StatsDashboardModel;
import vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class DashboardStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds only the metric rows; header and summary are not stored here, which is why adapter
     * positions run one ahead of indexes in this list.
     */
    private final ArrayList<StatsModel> data = new ArrayList<>();
    /**
     * Source for the header and summary rows; while it is null the adapter reports no rows at all.
     */
    private StatsDashboardModel statsDriver;
    /**
     * Color applied to the achieved value in each value/target label; fixed when the adapter is
     * built.
     */
    private final int colorPrim;

    public DashboardStatsAdapter(int colorPrim) {
        this.colorPrim = colorPrim;
    }


    /**
     * Rebuilds all metric rows from scratch; clearing first means a second call replaces rows
     * instead of appending. The list ends up with four to six rows, because each revenue row is
     * added only when its revenue is zero or more, so later rows shift up when one is left out.
     */
    public void addDataEffect(StatsDashboardModel statsDriver) {
        this.statsDriver = statsDriver;
        data.clear();

        StatsModel model;

        // Maintenance trip row. Progress is an integer percent, e.g. 45 trips against a target of
        // 60 gives 45 * 100 / 60 = 75, and a target of zero or less yields 0 instead of dividing
        // by zero. Arguments follow the constructor's order (value, target, status text, image),
        // not the field order.
        data.add(model = new StatsModel(
                true,
                "Mục tiêu duy trì",
                "Số cuốc hoàn thành",
                String.valueOf(statsDriver.getNum_of_completed_trip()),
                String.valueOf(statsDriver.getMaintenance_target()),
                "Mức kinh doanh tối thiểu",
                null,
                statsDriver.getMaintenance_target() > 0 ? statsDriver.getNum_of_completed_trip() * 100 / statsDriver.getMaintenance_target() : 0));

        // A negative completed revenue drops this row entirely.
        if (statsDriver.getCompletedRevenue() >= 0) {
            // The 100L factor widens the multiplication to at least long before dividing, and the
            // quotient is cast back to int, e.g. 1,500,000 of 2,000,000 gives 75. Both amounts are
            // formatted by getFormatNumber for display.
            data.add(model = new StatsModel(
                    false,
                    null,
                    "Doanh thu hoàn thành",
                    VindotcomUtils.getFormatNumber(statsDriver.getCompletedRevenue()),
                    VindotcomUtils.getFormatNumber(statsDriver.getRequiredCompletedRevenue()),
                    "Mức kinh doanh tối thiểu",
                    null,
                    statsDriver.getRequiredCompletedRevenue() > 0 ? (int) (statsDriver.getCompletedRevenue() * 100L / statsDriver.getRequiredCompletedRevenue()) : 0));
        }


        // Opens the promotion section with a divider and a title naming the next level. Progress
        // -1 is the marker that makes the row hide its bar, so the cancellation rate shows only as
        // value/target.
        data.add(model = new StatsModel(
                true,
                "Mục tiêu lên hạng - " + statsDriver.getLevelNextName(),
                "Tỉ lệ tự ý hủy (%)",
                String.valueOf(statsDriver.getSelf_cancellation_rate()),
                String.valueOf(statsDriver.getRequired_self_cancellation_rate()),
                null,
                null,
                -1));


        // Passes the next level's icon as the status image so the row shows it; progress uses the
        // same guarded integer percent as the trip row.
        data.add(model = new StatsModel(
                false,
                null,
                "Số điểm hoàn thành",
                String.valueOf(statsDriver.getCollected_point()),
                String.valueOf(statsDriver.getRequired_collected_point()),
                null,
                statsDriver.getLevelNextIcon(),
                statsDriver.getRequired_collected_point() > 0 ? statsDriver.getCollected_point() * 100 / statsDriver.getRequired_collected_point() : 0));

        // As with completed revenue, a negative accumulated revenue omits this row.
        if (statsDriver.getAccumulatedRevenue() >= 0) {
            data.add(model = new StatsModel(
                    false,
                    null,
                    "Doanh thu tích lũy",
                    VindotcomUtils.getFormatNumber(statsDriver.getAccumulatedRevenue()),
                    VindotcomUtils.getFormatNumber(statsDriver.getRequired_accumulatedRevenue()),
                    null,
                    statsDriver.getLevelNextIcon(),
                    statsDriver.getRequired_accumulatedRevenue() > 0 ? (int) (statsDriver.getAccumulatedRevenue() * 100L / statsDriver.getRequired_accumulatedRevenue()) : 0));
        }


        // The rating percent is computed in double and truncated by the cast, e.g. 4.5 against 5.0
        // gives 90.0, then 90; a target of zero or less gives 0.
        data.add(model = new StatsModel(
                false,
                null,
                "Đánh giá từ khách hàng",
                String.valueOf(statsDriver.getCustomer_rating()),
                String.valueOf(statsDriver.getRequired_customer_rating()),
                null,
                statsDriver.getLevelNextIcon(),
                (int) (statsDriver.getRequired_customer_rating() > 0 ? statsDriver.getCustomer_rating() * 100d / statsDriver.getRequired_customer_rating() : 0)));


        // A full redraw is used because the number of rows can differ from the previous call.
        notifyDataSetChanged();
    }

    /**
     * Nulling statsDriver makes getItemCount return zero, so the list has no rows to bind.
     */
    public void clearData() {
        statsDriver = null;
        data.clear();
    }

    // First row is the driver header, last row the star summary, rows between are stats items.
    @Override
    public int getItemViewType(int position) {
        if (position == 0) return 0;
        if (position == getItemCount() - 1) return 5;
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dashboard_stats_detail_user_item, parent, false);
                holder = new DashboardUserHolder(view);
            }
            break;

            case 1: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dashboard_stats_action_item, parent, false);
                holder = new DashboardStatsActionVH(view);
            }
            break;

            // Any type other than 0 or 1, in practice the 5 returned for the last position,
            // inflates the star summary layout.
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_dashboard_stats_star_summary_item, parent, false);
                holder = new DashboardSummaryHolder(view);
            }
            break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, not by position; only metric rows need the position,
        // shifted by one past the header.
        if (holder instanceof DashboardUserHolder)
            ((DashboardUserHolder) holder).setData(statsDriver);

        else if (holder instanceof DashboardStatsActionVH)
            ((DashboardStatsActionVH) holder).setData(this.data.get(position - 1), colorPrim);

        else if (holder instanceof DashboardSummaryHolder)
            ((DashboardSummaryHolder) holder).setData(statsDriver);
    }

    @Override
    public int getItemCount() {
        // Count is header plus metric rows plus summary, e.g. six metric rows give eight
        // positions.
        if (statsDriver == null) return 0;
        return data.size() + 2;
    }

    /**
     * Display-ready data for one metric row: label texts, the two halves of the value/target
     * label, an optional image reference for ImageLoader, and a progress percent where -1 hides
     * the bar.
     */
    static class StatsModel {
        boolean showDivider;
        String title;
        String content;
        String status;
        String statusImage;
        int progress;
        String statusValueMin;
        String statusValueMax;

        /**
         * Parameter order puts the value pair before the status text and image, unlike the field
         * order; every call in addDataEffect relies on this order.
         */
        public StatsModel(boolean showDivider, String title, String content, String statusValueMin, String statusValueMax, String status, String statusImage, int progress) {
            this.showDivider = showDivider;
            this.title = title;
            this.content = content;
            this.statusValueMin = statusValueMin;
            this.statusValueMax = statusValueMax;
            this.status = status;
            this.statusImage = statusImage;
            this.progress = progress;
        }
    }

    /**
     * Profile header row; it also owns the arrow that opens the detail screen for the current
     * level.
     */
    static class DashboardUserHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvRegisterDate;
        private final TextView tvLevel;
        private final TextView tvUpdateTime;
        private final ImageView ivAvatar;
        private final ImageView tvIconRating;
        private final ImageView ivRanking;
        /**
         * Level from the last bound model, read when the arrow is tapped; it stays 0 until the
         * first bind.
         */
        private int levelCurrent;

        DashboardUserHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.ivAvatar);
            tvIconRating = itemView.findViewById(R.id.tvIconRating);
            ivRanking = itemView.findViewById(R.id.ivRanking);
            tvName = itemView.findViewById(R.id.tvName);
            tvRegisterDate = itemView.findViewById(R.id.tvRegisterDate);
            tvLevel = itemView.findViewById(R.id.tvLevel);
            tvUpdateTime = itemView.findViewById(R.id.tvUpdateTime);

            // The listener is set once per holder and reads levelCurrent at click time, so a
            // recycled holder opens the detail for whatever model it was bound to last.
            itemView.findViewById(R.id.ivNext).setOnClickListener(v -> {
                Context context = v.getContext();
                context.startActivity(StatsDetailActivity.newIntent(context, levelCurrent));
            });
        }

        void setData(StatsDashboardModel temp) {
            // A null model leaves the views showing whatever they held before.
            if (temp != null) {
                this.levelCurrent = temp.getLevelCurrent();
                ImageLoader.imageAvatar(ivAvatar.getContext(), temp.getAvatar(), ivAvatar);
                tvName.setText(temp.getDriverName());
                tvRegisterDate.setText("Gia nhập từ " + temp.getBussinessStartDate());
                tvLevel.setText("Đối tác " + temp.getLevelName());
                tvUpdateTime.setText("Cập nhật " + temp.getStatisticDate());

                // Both the small rating icon and the ranking image load the current level icon,
                // falling back to the same default drawable.
                ImageLoader.image(tvIconRating.getContext(), temp.getLevelIcon(), tvIconRating, R.drawable.ic_ranking_platinum);
                ImageLoader.image(tvIconRating.getContext(), temp.getLevelIcon(), ivRanking, R.drawable.ic_ranking_platinum);
            }
        }
    }

    /**
     * Star-rating breakdown row: one bar and one count for each star level, plus a heading with
     * the total number of ratings.
     */
    static class DashboardSummaryHolder extends RecyclerView.ViewHolder {
        private final ProgressBar pbRatingCountLV5;
        private final ProgressBar pbRatingCountLV4;
        private final ProgressBar pbRatingCountLV3;
        private final ProgressBar pbRatingCountLV2;
        private final ProgressBar pbRatingCountLV1;
        private final TextView tvRatingCountLV5;
        private final TextView tvRatingCountLV4;
        private final TextView tvRatingCountLV3;
        private final TextView tvRatingCountLV2;
        private final TextView tvRatingCountLV1;
        private final TextView tvStarTitle;

        DashboardSummaryHolder(View itemView) {
            super(itemView);
            pbRatingCountLV5 = itemView.findViewById(R.id.pbRatingCountLV5);
            pbRatingCountLV4 = itemView.findViewById(R.id.pbRatingCountLV4);
            pbRatingCountLV3 = itemView.findViewById(R.id.pbRatingCountLV3);
            pbRatingCountLV2 = itemView.findViewById(R.id.pbRatingCountLV2);
            pbRatingCountLV1 = itemView.findViewById(R.id.pbRatingCountLV1);
            tvRatingCountLV5 = itemView.findViewById(R.id.tvRatingCountLV5);
            tvRatingCountLV4 = itemView.findViewById(R.id.tvRatingCountLV4);
            tvRatingCountLV3 = itemView.findViewById(R.id.tvRatingCountLV3);
            tvRatingCountLV2 = itemView.findViewById(R.id.tvRatingCountLV2);
            tvRatingCountLV1 = itemView.findViewById(R.id.tvRatingCountLV1);
            tvStarTitle = itemView.findViewById(R.id.tvStarTitle);
        }

        void setData(StatsDashboardModel temp) {
            if (temp != null) {
                // The sum of all five star counts is the base for each bar's share.
                int sumRating = temp.getNum_of_5_star() + temp.getNum_of_4_star() + temp.getNum_of_3_star() + temp.getNum_of_2_star() + temp.getNum_of_1_star();
                tvStarTitle.setText(sumRating + " đánh giá gần nhất");

                // A zero total would divide by zero, so that case sets every bar and count to 0
                // explicitly. Shares are truncated integer percents, e.g. counts 5,2,1,1,1 over 10
                // give 50,20,10,10,10, while 1,1,1,0,0 give 33 each and sum to 99.
                if (sumRating > 0) {
                    pbRatingCountLV5.setProgress(temp.getNum_of_5_star() * 100 / sumRating);
                    pbRatingCountLV4.setProgress(temp.getNum_of_4_star() * 100 / sumRating);
                    pbRatingCountLV3.setProgress(temp.getNum_of_3_star() * 100 / sumRating);
                    pbRatingCountLV2.setProgress(temp.getNum_of_2_star() * 100 / sumRating);
                    pbRatingCountLV1.setProgress(temp.getNum_of_1_star() * 100 / sumRating);

                    tvRatingCountLV5.setText(String.valueOf(temp.getNum_of_5_star()));
                    tvRatingCountLV4.setText(String.valueOf(temp.getNum_of_4_star()));
                    tvRatingCountLV3.setText(String.valueOf(temp.getNum_of_3_star()));
                    tvRatingCountLV2.setText(String.valueOf(temp.getNum_of_2_star()));
                    tvRatingCountLV1.setText(String.valueOf(temp.getNum_of_1_star()));
                } else {
                    pbRatingCountLV5.setProgress(0);
                    pbRatingCountLV4.setProgress(0);
                    pbRatingCountLV3.setProgress(0);
                    pbRatingCountLV2.setProgress(0);
                    pbRatingCountLV1.setProgress(0);

                    tvRatingCountLV5.setText(String.valueOf(0));
                    tvRatingCountLV4.setText(String.valueOf(0));
                    tvRatingCountLV3.setText(String.valueOf(0));
                    tvRatingCountLV2.setText(String.valueOf(0));
                    tvRatingCountLV1.setText(String.valueOf(0));
                }
            }
        }
    }

    /**
     * Metric row holder that reads the dashboard model directly and picks labels and fields by a
     * fixed position (1, 2, 3 or any other), instead of taking a prepared StatsModel.
     */
    static class DashboardStatsActionHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvContent;
        private final TextView tvCount;
        private final TextView tvStatus;
        private final ImageView ivStatus;
        private final View divider;
        private final ProgressBar pbRating;

        DashboardStatsActionHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divider);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivStatus = itemView.findViewById(R.id.ivStatus);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvCount = itemView.findViewById(R.id.tvCount);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            pbRating = itemView.findViewById(R.id.pbRating);
        }

        /**
         * Status text is reset to hidden and the image to shown first, since a recycled holder
         * keeps the previous row's state; each case then changes only what differs.
         */
        void setData(StatsDashboardModel temp, int position, int colorPrim) {
            tvStatus.setVisibility(View.GONE);
            ivStatus.setVisibility(View.VISIBLE);

            switch (position) {
                case 1: {
                    divider.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("Mục tiêu duy trì");
                    tvContent.setText("Số cuốc hoàn thành");
                    tvStatus.setVisibility(View.VISIBLE);
                    tvStatus.setText("Mức kinh doanh tối thiểu");

                    ivStatus.setVisibility(View.GONE);

                    StringBuilder varCount = new StringBuilder(String.valueOf(temp.getNum_of_completed_trip()));
                    int span = varCount.length();
                    varCount.append("/" + temp.getMaintenance_target());
                    SpannableString spanTxt = new SpannableString(varCount);
                    spanTxt.setSpan(new StyleSpan(Typeface.BOLD), 0, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanTxt.setSpan(new ForegroundColorSpan(colorPrim), 0, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvCount.setText(spanTxt);

                    // Guarded like the trip row in addDataEffect: a target of zero or less shows
                    // 0.
                    if (temp.getMaintenance_target() > 0)
                        pbRating.setProgress( temp.getNum_of_completed_trip() * 100 / temp.getMaintenance_target());
                    else
                        pbRating.setProgress(0);
                }
                break;

                case 2: {
                    divider.setVisibility(View.VISIBLE);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText("Mục tiêu lên hạng - " + temp.getLevelNextName());
                    tvContent.setText("Tỉ lệ tự ý hủy (%)");
                    ivStatus.setVisibility(View.GONE);

                    StringBuilder varCount = new StringBuilder(String.valueOf(temp.getSelf_cancellation_rate()));
                    int span = varCount.length();
                    varCount.append("/" + temp.getRequired_self_cancellation_rate());
                    SpannableString spanTxt = new SpannableString(varCount);
                    spanTxt.setSpan(new StyleSpan(Typeface.BOLD), 0, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanTxt.setSpan(new ForegroundColorSpan(colorPrim), 0, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvCount.setText(spanTxt);

                    // The bar is hidden here and made visible again by the later cases, because
                    // the same holder may be reused for another position.
                    pbRating.setVisibility(View.GONE);
                }
                break;


                case 3: {
                    divider.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvContent.setText("Số điểm hoàn thành");
                    ImageLoader.image(ivStatus.getContext(), temp.getLevelNextIcon(), ivStatus, R.drawable.ic_ranking_platinum);


                    StringBuilder varCount = new StringBuilder(String.valueOf(temp.getCollected_point()));
                    int span = varCount.length();
                    varCount.append("/" + temp.getRequired_collected_point());
                    SpannableString spanTxt = new SpannableString(varCount);
                    spanTxt.setSpan(new StyleSpan(Typeface.BOLD), 0, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanTxt.setSpan(new ForegroundColorSpan(colorPrim), 0, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvCount.setText(spanTxt);

                    pbRating.setVisibility(View.VISIBLE);
                    if (temp.getRequired_collected_point() > 0)
                        pbRating.setProgress( temp.getCollected_point() * 100 / temp.getRequired_collected_point());
                    else
                        pbRating.setProgress(0);
                }
                break;

                default: {
                    divider.setVisibility(View.GONE);
                    tvTitle.setVisibility(View.GONE);
                    tvContent.setText("Đánh giá từ khách hàng");
                    ImageLoader.image(ivStatus.getContext(), temp.getLevelNextIcon(), ivStatus, R.drawable.ic_ranking_platinum);


                    StringBuilder varCount = new StringBuilder(String.valueOf(temp.getCustomer_rating()));
                    int span = varCount.length();
                    varCount.append("/" + temp.getRequired_customer_rating());
                    SpannableString spanTxt = new SpannableString(varCount);
                    // This case colors the achieved value but does not make it bold.
                    spanTxt.setSpan(new ForegroundColorSpan(colorPrim), 0, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvCount.setText(spanTxt);

                    pbRating.setVisibility(View.VISIBLE);
                    pbRating.setProgress((int) (temp.getCustomer_rating() * 100d / temp.getRequired_customer_rating()));
                }
                break;
            }
        }
    }

    /**
     * Holder created for view type 1; it renders a prepared StatsModel, so every per-metric choice
     * is made in addDataEffect.
     */
    static class DashboardStatsActionVH extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvContent;
        private final TextView tvCount;
        private final TextView tvStatus;
        private final ImageView ivStatus;
        private final View divider;
        private final ProgressBar pbRating;

        DashboardStatsActionVH(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.divider);
            ivStatus = itemView.findViewById(R.id.ivStatus);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvCount = itemView.findViewById(R.id.tvCount);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            pbRating = itemView.findViewById(R.id.pbRating);
        }

        void setData(StatsModel temp, int colorPrim) {
            // Each view's visibility is set on both branches because holders are recycled between
            // rows of different shapes.
            divider.setVisibility(temp.showDivider ? View.VISIBLE : View.GONE);

            // Title, content and status are each hidden when StringUtils.isEmpty reports their
            // text empty.
            if (!StringUtils.isEmpty(temp.title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(temp.title);

            } else
                tvTitle.setVisibility(View.GONE);

            if (!StringUtils.isEmpty(temp.content)) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(temp.content);

            } else
                tvContent.setVisibility(View.GONE);


            if (!StringUtils.isEmpty(temp.status)) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(temp.status);
            } else
                tvStatus.setVisibility(View.GONE);


            // Only null hides the image; any other value, even an empty string, is handed to
            // ImageLoader with the default drawable as fallback.
            if (temp.statusImage == null)
                ivStatus.setVisibility(View.GONE);

            else {
                ivStatus.setVisibility(View.VISIBLE);
                ImageLoader.image(ivStatus.getContext(), temp.statusImage, ivStatus, R.drawable.ic_ranking_platinum);
            }

            // statusValueMin comes first, and span records its length so bold and color cover only
            // the achieved value, e.g. "45/60" styles characters 0 and 1 and leaves "/60" plain.
            StringBuilder varCount = new StringBuilder(temp.statusValueMin);
            int span = varCount.length();
            varCount.append("/" + temp.statusValueMax);
            SpannableString spanTxt = new SpannableString(varCount);
            spanTxt.setSpan(new StyleSpan(Typeface.BOLD), 0, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanTxt.setSpan(new ForegroundColorSpan(colorPrim), 0, span, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCount.setText(spanTxt);

            // -1 is the marker set for the cancellation-rate row; any other value, including 0,
            // shows the bar.
            if (temp.progress == -1)
                pbRating.setVisibility(View.GONE);
            else {
                pbRating.setProgress(temp.progress);
                pbRating.setVisibility(View.VISIBLE);
            }
        }
    }
}
