/*
 * Backs the notification list with an in-memory list of NotificationModel and binds each one to a
 * row showing time, title, HTML body and a booking-type label. The activity changes the list
 * through clear, addData and updateItem, and it decides when to call notifyDataSetChanged. Of
 * these three methods, only updateItem notifies the list by itself.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.notification;

import android.content.res.TypedArray;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.NotificationModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.NotificationVH> {
    /**
     * The single source of row positions. It is final, so the same list instance is cleared and
     * refilled and never replaced.
     */
    private final ArrayList<NotificationModel> data = new ArrayList<>();

    public void clear() {
        this.data.clear();
    }

    public void addData(ArrayList<NotificationModel> _data) {
        this.data.addAll(_data);
    }

    public NotificationModel getItem(int pos) {
        // Returns null for a position past the end instead of throwing, and the activity's click
        // handler checks for that null. A negative position still throws.
        return pos < data.size() ? data.get(pos) : null;
    }

    public void updateItem (int pos, NotificationModel notification) {
        // Replaces the stored item and redraws only that row.
        data.set(pos, notification);
        notifyItemChanged(pos);
    }

    @Override
    public NotificationVH onCreateViewHolder(ViewGroup parent, int i) {
        return new NotificationVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_partner_notification_item, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationVH notificationVH, int position) {
        notificationVH.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class NotificationVH extends RecyclerView.ViewHolder {
        TextView tvTime, tvTitle, tvContent, tvLabel;
        NotificationVH(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvLabel = itemView.findViewById(R.id.tvLabel);
        }

        public void setData(NotificationModel notification) {
            // Rows of type 23 get a fixed light background. Every other row gets the theme's
            // selectable background, so it shows touch feedback.
            if (notification.getType() == 23) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.light_white));
            } else {
                // The styled attribute array has to be recycled after the resource id is read. 0
                // is used as the fallback if the theme does not define the attribute.
                TypedArray a = itemView.getContext().obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
                int resId = a.getResourceId(0, 0);
                itemView.setBackgroundResource(resId);
                a.recycle();
            }

            tvTime.setText(notification.getCreateTime());
            tvTitle.setText(notification.getTitle());
            // A read item (isRead 1) has a black title and any other value gives red. This matches
            // the activity, which marks an item read only when isRead is 0.
            if (notification.getIsRead() == 1) {
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.black));
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), R.color.red));
            }

            // The body is parsed as HTML so its markup renders as styled text. An empty body is
            // replaced by an empty string first.
            tvContent.setText(Html.fromHtml(StringUtils.isEmpty(notification.getBody())? "" : notification.getBody()));

            // typeBooking 1 gets the tour label and any other value gets the ticket label, the
            // same split the presenter uses when choosing where to navigate.
            if (notification.getTypeBooking() == 1) {
                tvLabel.setBackground(ContextCompat.getDrawable(tvLabel.getContext(), R.drawable.label_tour_partner_notification));
                tvLabel.setText("Hợp đồng");
            } else {
                tvLabel.setBackground(ContextCompat.getDrawable(tvLabel.getContext(), R.drawable.label_ticket_partner_notification));
                tvLabel.setText("Xe tuyến");
            }
        }
    }
}
