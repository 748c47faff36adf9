/*
 * Keeps the inbox rows in an in-memory list and binds each one to a row_inbox_item view. The
 * activity changes the list through clear, addData and updateItem. Only updateItem notifies the
 * RecyclerView, for that one row, so after clear or addData the caller must notify the list
 * itself.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.PartnerInbox;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class PartnerInboxAdapter extends RecyclerView.Adapter<PartnerInboxAdapter.PartnerInboxVH> {
    /**
     * This list is the only source of rows; getItemCount and binding both read it.
     */
    private final ArrayList<PartnerInbox> data;
    private final Context context;

    public PartnerInboxAdapter(Context context) {
        this.context = context;
        data = new ArrayList<>();
    }

    public void clear() {
        data.clear();
    }

    public void addData(ArrayList<PartnerInbox> _data) {
        // Appends without notifying the list, and a null list would throw from addAll.
        data.addAll(_data);
    }

    public PartnerInbox getItem(int pos) {
        // A position at or past the end returns null rather than throwing; a negative position
        // would still throw.
        if (data.size() > pos)
            return data.get(pos);
        return null;
    }

    public void updateItem(int pos, PartnerInbox newData) {
        // pos must be an existing index, or set throws; only that row is redrawn.
        data.set(pos, newData);
        notifyItemChanged(pos);
    }

    @NonNull
    @Override
    public PartnerInboxVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached, because RecyclerView attaches it itself.
        return new PartnerInboxVH(LayoutInflater.from(context).inflate(R.layout.row_inbox_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PartnerInboxVH holder, int position) {
        holder.setData(data.get(position), context);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the title, date and thumbnail views found once per inflated row, so binding does not
     * look them up again.
     */
    static class PartnerInboxVH extends RecyclerView.ViewHolder {
        TextView message_title;
        TextView message_time;
        ImageView img_thumb_inbox;

        PartnerInboxVH(View itemView) {
            super(itemView);
            message_title = itemView.findViewById(R.id.message_title);
            message_time = itemView.findViewById(R.id.message_createdate);
            img_thumb_inbox = itemView.findViewById(R.id.img_thumb_inbox);
        }

        public void setData(PartnerInbox inbox, Context context) {
            // Read items use a normal title, unread ones a bold title
            if (inbox.getIsRead() == 1)
                message_title.setTypeface(null, Typeface.NORMAL);
            else
                message_title.setTypeface(null, Typeface.BOLD);
            // The thumbnail is loaded through the shared image loader into the recycled ImageView.
            ImageLoader.imageInbox(context, inbox.getImage(), img_thumb_inbox);
            message_title.setText(inbox.getTitle());
            message_time.setText(inbox.getCreateDate());
        }
    }
}
