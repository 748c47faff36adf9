/*
 * Shows a list of ReportModel entries in a RecyclerView. The adapter keeps its own list, which
 * addAll replaces wholesale. Each row holder fills date, type, content, amount and a strip of
 * image thumbnails from one report. A click on a row or on a thumbnail goes to the Context of the
 * clicked view, but only if that Context implements OnReportClickListener. Neither clear nor
 * addAll notifies the RecyclerView, so the caller must trigger a refresh after changing the data.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.list;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.ReportImageModel;
import vn.vallatec.taxi.driver.data.models.xhd.ReportModel;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ReportVH> {

    /**
     * v is either the whole row view or one thumbnail, and pos is the row's layout position at the
     * time of the click.
     */
    public interface OnReportClickListener {
        void onReportClick(View v, int pos);
    }

    private final Context context;
    private final ArrayList<ReportModel> data;

    public ReportsAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    public int getSize() {
        return this.data.size();
    }

    public void clear() {
        this.data.clear();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to getSize()-1.
     */
    public ReportModel getItem(int i) {
        return this.data.get(i);
    }

    /**
     * Replaces the contents rather than appending. The caller's elements are copied into the
     * adapter's own list, so later changes to the caller's list do not show here until addAll is
     * called again.
     */
    public void addAll(ArrayList<ReportModel> orders) {
        this.clear();
        this.data.addAll(orders);
    }

    @NonNull
    @Override
    public ReportVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ReportVH(
                LayoutInflater.from(this.context).inflate(R.layout.row_report_item, viewGroup, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ReportVH order, int pos) {
        order.setData(this.data.get(pos));
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    /**
     * Holds the views of one row. The holder itself is the click listener for the row and for
     * every thumbnail it adds.
     */
    static class ReportVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout llImage;
        private TextView tvDate, tvType, tvContent, tvMoney;

        ReportVH(View view) {
            super(view);
            llImage = view.findViewById(R.id.llImage);
            tvDate = view.findViewById(R.id.tvDate);
            tvType = view.findViewById(R.id.tvType);
            tvContent = view.findViewById(R.id.tvContent);
            tvMoney = view.findViewById(R.id.tvMoney);
            view.setOnClickListener(this);
        }

        /**
         * Rebuilds the row from scratch. Thumbnails from a previous binding are removed first,
         * because holders are recycled and would otherwise pile up images from earlier reports.
         */
        public void setData(ReportModel report) {
            this.llImage.removeAllViews();
            ArrayList<ReportImageModel> images = report.getImages();
            tvDate.setText(VindotcomUtils.convertTimeServerToClient(report.getCreateDate()));
            // When StringUtils.isEmpty reports the value empty, an empty string is set, so a
            // recycled row shows no stale text.
            tvType.setText(StringUtils.isEmpty(report.getReportTypeListName()) ? "" : report.getReportTypeListName());
            tvContent.setText(StringUtils.isEmpty(report.getReportContent()) ? "" : report.getReportContent());
            // Amounts of zero or below show blank. For example, 0 gives an empty text, while any
            // positive amount is formatted by getFormatCurrency.
            tvMoney.setText(report.getMoney() > 0 ? VindotcomUtils.getFormatCurrency(report.getMoney()) : "");

            // A null image list counts as no images, so the strip stays empty.
            int size = images != null ? images.size() : 0;
            for (int i = 0; i < size; i++) {
                ImageView imgView = new ImageView(this.llImage.getContext());
                imgView.setId(View.generateViewId());

                // Each thumbnail is an 80dp square with 5dp padding on every side, converted to
                // pixels for the current display density.
                int height = VindotcomUtils.dpToPx(80, this.llImage.getContext());
                int padding = VindotcomUtils.dpToPx(5, this.llImage.getContext());
                imgView.setLayoutParams(new LinearLayout.LayoutParams(height, height));
                imgView.setPadding(padding, padding, padding, padding);

                // Resolves the theme's selectableItemBackground so a tapped thumbnail shows the
                // standard touch feedback.
                TypedValue outValue = new TypedValue();
                imgView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                imgView.setBackgroundResource(outValue.resourceId);
                imgView.setOnClickListener(this);
                // The tag records the image's index in the report's image list, so a listener can
                // tell which thumbnail of the row was tapped.
                imgView.setTag(i);
                imgView.setClickable(true);
                imgView.setFocusable(true);
                this.llImage.addView(imgView);
                // The view is added to the strip first, and then the image from the report's path
                // is loaded into it.
                ImageLoader.image(this.llImage.getContext(), images.get(i).getImagePath(), imgView);
            }
        }

        @Override
        public void onClick(View v) {
            // Forwards the click only when the view's Context implements OnReportClickListener;
            // otherwise the tap is ignored.
            if (v.getContext() instanceof OnReportClickListener) {
                ((OnReportClickListener) v.getContext()).onReportClick(v, getLayoutPosition());
            }
        }
    }
}
