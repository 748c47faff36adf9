/*
 * Keeps its own list of SearchData rows and shows each as a single-line title in black text, using
 * the platform dropdown item layout. updateData and clear replace the contents and redraw every
 * row. getItem gives callers access by position with a bounds check.
 */
package vn.vallatec.taxi.driver.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.SearchData;

public class SearchDataAdapter extends RecyclerView.Adapter<SearchDataAdapter.SearchDataVH> {

    /**
     * The adapter's own list, so changes made later to the list passed into updateData do not
     * change the rows shown.
     */
    private final ArrayList<SearchData> data = new ArrayList<>();

    public void updateData(ArrayList<SearchData> _data) {
        data.clear();
        // A null _data throws NullPointerException, because addAll needs a collection.
        data.addAll(_data);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public SearchData getItem(int position) {
        // Returns null instead of throwing for positions outside 0 to size-1, such as -1 for no
        // position, or 5 when there are five rows.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public SearchDataVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchDataVH(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_dropdown_item_1line, parent, false));
    }

    @Override
    public void onBindViewHolder(SearchDataVH holder, int position) {
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class SearchDataVH extends RecyclerView.ViewHolder {

        private final TextView tv1;

        public SearchDataVH(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(android.R.id.text1);
            tv1.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black));
        }

        void setData(SearchData data) {
            tv1.setText(data.getTitle());
        }

    }

}
