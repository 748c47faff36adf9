/*
 * Shows inbox messages as titles in a list that grows page by page. addData appends, clear empties
 * the list, and getItem looks up a row by position.
 */
package vn.vallatec.taxi.driver.ui.inbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.InboxModel;

public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.InboxVH> {
    private final ArrayList<InboxModel> data = new ArrayList<>();

    /**
     * Call this before loading page one again; addData alone would keep the earlier pages.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so successive pages build up one list.
     */
    public void addData(ArrayList<InboxModel> _data) {
        data.addAll(_data);
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions return null. With 3 items, pos -1 or pos 3 gives null, and pos 2
     * gives the last item.
     */
    public InboxModel getItem(int pos) {
        return pos >= 0 && pos < data.size() ? data.get(pos) : null;
    }

    @NonNull
    @Override
    public InboxVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InboxVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_inbox_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull InboxVH holder, int position) {
        // Only the title is bound.
        holder.messageTitle.setText(data.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class InboxVH extends RecyclerView.ViewHolder {
        final TextView messageTitle;

        InboxVH(@NonNull View itemView) {
            super(itemView);
            messageTitle = itemView.findViewById(R.id.message_title);
        }
    }
}
