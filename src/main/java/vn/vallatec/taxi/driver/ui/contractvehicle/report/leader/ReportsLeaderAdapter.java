/*
 * Shows a list of reports in a RecyclerView, one card per ReportModel. Each card holds the date,
 * type, content, amount, booking id, name and phone, vehicle serial and a row of image thumbnails.
 * The adapter owns an ArrayList that callers fill through addAll and empty through clear; neither
 * method notifies the RecyclerView, so callers must call a notify method afterwards. Each view
 * holder forwards clicks on its detail button and on each thumbnail to the hosting Context, when
 * that Context implements ReportsAdapter.OnReportClickListener, passing the clicked view and the
 * row position.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.leader;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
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
import vn.vallatec.taxi.driver.ui.contractvehicle.report.list.ReportsAdapter;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class ReportsLeaderAdapter extends RecyclerView.Adapter<ReportsLeaderAdapter.ReportLeadVH> {

    private final Context context;
    private final ArrayList<ReportModel> data;
    /**
     * Button colour handed to each view holder when it is created and applied to its detail button
     * background.
     */
    private int color;

    public ReportsLeaderAdapter(Context context, int color) {
        this.context = context;
        data = new ArrayList<>();
        this.color = color;
    }

    public int getSize() {
        return data.size();
    }

    /**
     * Xóa tất cả dữ liệu adapter.
     */
    public void clear() {
        data.clear();
    }

    /**
     * Lấy item tại vị trí.
     *
     * @param position vị trí cần lấy.
     * @return đối tượng tại vị trí.
     */
    public ReportModel getItem(int position) {
        return data.get(position);
    }

    /**
     * Appends to the current rows rather than replacing them, so a reload needs clear first; a
     * null list throws from ArrayList.addAll.
     */
    public void addAll(ArrayList<ReportModel> _data) {
        data.addAll(_data);
    }

    @NonNull
    @Override
    public ReportLeadVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the adapter's own context means every view in the row, thumbnails
        // included, returns that context from getContext, which is what the click handler checks.
        return new ReportLeadVH(LayoutInflater.from(context).inflate(R.layout.row_report_leader_item, parent, false), color);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportLeadVH notificationVH, int position) {
        notificationVH.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ReportLeadVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final LinearLayout llImage;
        private final TextView tvDate, tvType, tvContent, tvMoney, tvVehicle, tvId, tvName;

        ReportLeadVH(View itemView, int color) {
            super(itemView);
            llImage = itemView.findViewById(R.id.llImage);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvType = itemView.findViewById(R.id.tvType);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvMoney = itemView.findViewById(R.id.tvMoney);
            tvVehicle = itemView.findViewById(R.id.tvVehicle);
            tvId = itemView.findViewById(R.id.tvId);
            tvName = itemView.findViewById(R.id.tvName);
            View btDetail = itemView.findViewById(R.id.btDetail);
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(btDetail, color);
            btDetail.setOnClickListener(this);
        }

        public void setData(ReportModel report) {
            // Recycled holders still carry the thumbnails of the report they showed before, so
            // those are removed before new ones are added.
            llImage.removeAllViews();

            ArrayList<ReportImageModel> images = report.getImages();
            tvDate.setText(VindotcomUtils.convertTimeServerToClient(report.getCreateDate()));
            tvType.setText(StringUtils.isEmpty(report.getReportTypeListName()) ? "" : report.getReportTypeListName());
            tvContent.setText(StringUtils.isEmpty(report.getReportContent()) ? "" : report.getReportContent());
            // A money value of zero or less leaves the amount blank instead of printing a
            // formatted zero.
            tvMoney.setText(report.getMoney() > 0 ? VindotcomUtils.getFormatCurrency(report.getMoney()) : "");

            SpannableString string = new SpannableString("#" + report.getRequestBookingId());
            // The underline starts at index 1 so the leading # stays plain; for id 123 the text is
            // #123 and indices 1 to 4 are underlined.
            string.setSpan(new UnderlineSpan(), 1, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvId.setText(string);
            String fullName = report.getFullName();
            // With a phone the line reads as name followed by the phone in brackets; with an empty
            // phone only the name is shown.
            if (!StringUtils.isEmpty(report.getDriverPhone())) {
                fullName += " (" + report.getDriverPhone() + ")";
            }
            tvName.setText(fullName);
            String taxiSerial = report.getTaxiSerial();
            // An empty serial falls back to the none string resource, still shown after the BKS:
            // prefix.
            if (StringUtils.isEmpty(taxiSerial)) {
                taxiSerial = tvVehicle.getContext().getString(R.string.none);
            }
            tvVehicle.setText("BKS: " + taxiSerial);

            // A null image list is treated as empty, so no thumbnails are added.
            int size = images != null ? images.size() : 0;
            for (int i = 0; i < size; i++) {
                ImageView imageView = new ImageView(llImage.getContext());
                imageView.setId(View.generateViewId());
                int size80 = VindotcomUtils.dpToPx(80, llImage.getContext());
                int size5 = VindotcomUtils.dpToPx(5, llImage.getContext());
                imageView.setLayoutParams(new LinearLayout.LayoutParams(size80, size80));
                imageView.setPadding(size5, size5, size5, size5);
                TypedValue outValue = new TypedValue();
                // Resolves the theme's selectableItemBackground so each thumbnail shows the
                // standard touch feedback.
                imageView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                imageView.setBackgroundResource(outValue.resourceId);
                imageView.setOnClickListener(this);
                // The tag holds the image index within this report, which the listener uses to
                // pick the image; the row index is passed separately from getLayoutPosition.
                imageView.setTag(i);
                imageView.setClickable(true);
                imageView.setFocusable(true);
                llImage.addView(imageView);
                ImageLoader.image(llImage.getContext(), images.get(i).getImagePath(), imageView);
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped when the context does not implement the listener; because the
            // clicked view is passed on, the listener can tell a thumbnail (an ImageView) from the
            // detail button.
            if (v.getContext() instanceof ReportsAdapter.OnReportClickListener) {
                ((ReportsAdapter.OnReportClickListener) v.getContext()).onReportClick(v, getLayoutPosition());
            }
        }
    }
}
