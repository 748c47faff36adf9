/*
 * Renders partner notification rows in a RecyclerView from a private list that the caller fills
 * through clear and addData. Those two methods do not notify the RecyclerView, so a caller that
 * changes the list in bulk must call notifyDataSetChanged afterwards; only updateItem refreshes
 * its own row. Each row shows a time, a title, an HTML body and a label. NotificationVH.setData
 * styles the background, title colour and label from the model's type, read flag and booking type.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.notifications;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.NotificationModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class HomeNotificationAdapter extends RecyclerView.Adapter<HomeNotificationAdapter.NotificationVH> {

    /**
     * Owned by the adapter and changed only through clear, addData and updateItem; getItemCount
     * and binding both read from it.
     */
    private final ArrayList<NotificationModel> data = new ArrayList<>();

    public void clear() {
        data.clear();
    }

    public void addData(ArrayList<NotificationModel> _data) {
        data.addAll(_data);
    }

    public NotificationModel getItem(int pos) {
        // Returns null when pos is at or past the end (pos 5 on a 5-item list gives null), so
        // callers must check for null.
        return pos < data.size() ? data.get(pos) : null;
    }

    public void updateItem(int pos, NotificationModel notification) {
        data.set(pos, notification);
        // Only the replaced row is rebound, so its title colour and background update without
        // redrawing the whole list.
        notifyItemChanged(pos);
    }

    @NonNull
    @Override
    public NotificationVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NotificationVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_partner_notification_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationVH notificationVH, int position) {
        notificationVH.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class NotificationVH extends RecyclerView.ViewHolder {

        TextView  tvTime, tvTitle, tvContent, tvLabel;

        NotificationVH(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvLabel = itemView.findViewById(R.id.tvLabel);
        }

        /**
         * Every branch sets the background, title colour and label explicitly because holders are
         * reused; a branch that skipped one would leave the previous row's styling on a recycled
         * view.
         */
        @SuppressLint("ResourceType")
        public void setData(NotificationModel notification){
            if (notification.getType() == 23){
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.light_white));
            }else {
                int[] attrs = new int[]{R.attr.selectableItemBackground};
                // The theme's selectableItemBackground is resolved to a resource id, falling back
                // to 0 when the attribute is absent, and the TypedArray is recycled once it has
                // been read.
                TypedArray typedArray = itemView.getContext().obtainStyledAttributes(attrs);
                int backgroundResource = typedArray.getResourceId(0, 0);
                itemView.setBackgroundResource(backgroundResource);
                typedArray.recycle();
            }

            tvTime.setText(notification.getCreateTime());
            tvTitle.setText(notification.getTitle());
            if (notification.getIsRead() == 1){
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.black));
            }else {
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.red));
            }
            // An empty body becomes an empty string before HTML parsing; otherwise markup in the
            // body is rendered as styled text.
            tvContent.setText(Html.fromHtml(StringUtils.isEmpty(notification.getBody()) ? "" : notification.getBody()));
            if (notification.getTypeBooking() == 1) {
                tvLabel.setBackground(ContextCompat.getDrawable(tvLabel.getContext(), R.drawable.label_tour_partner_notification));
                tvLabel.setText("Hợp đồng");
            }else {
                tvLabel.setBackground(ContextCompat.getDrawable(tvLabel.getContext(), R.drawable.label_ticket_partner_notification));
                tvLabel.setText("Xe tuyến");
            }
        }
    }
}
