/*
 * Backs the address result list. It keeps its own list of SearchAddressModel rows, which
 * updateData replaces wholesale and clear empties. Each row shows the address split into a title
 * and the remainder.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.search_address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.SearchAddressModel;

public class SearchAddressAdapter extends RecyclerView.Adapter<SearchAddressAdapter.SearchAddressVH> {
    private final ArrayList<SearchAddressModel> data = new ArrayList<>();

    public void updateData(ArrayList<SearchAddressModel> _data) {
        data.clear();
        // Copies the items into the adapter's own list. The activity checks for null before
        // calling this.
        data.addAll(_data);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public SearchAddressModel getItem(int pos) {
        // Only the upper bound is checked: a position at or past the size yields null instead of
        // an exception.
        if (pos < data.size()) {
            return data.get(pos);
        }
        return null;
    }


    @Override
    public SearchAddressVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SearchAddressVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_search_address_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(SearchAddressVH viewHolder, int pos) {
        viewHolder.setData(data.get(pos));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public ArrayList<SearchAddressModel> getData() {
        return data;
    }

    static class SearchAddressVH extends RecyclerView.ViewHolder {
        private final TextView tvAddressTitle, tvAddress;

        SearchAddressVH(View itemView) {
            super(itemView);
            tvAddressTitle = itemView.findViewById(R.id.tvAddressTitle);
            tvAddress = itemView.findViewById(R.id.tvAddress);
        }

        void setData(SearchAddressModel model) {
            // Splits at the first comma only. "12 Main St, District 1, City" gives the title "12
            // Main St" and the rest " District 1, City", keeping its leading space. With no comma
            // the whole address becomes the title and the second line is empty.
            String[] address = model.getAddress().split(",", 2);
            tvAddressTitle.setText(address.length >= 1 ? address[0] : "");
            tvAddress.setText(address.length >= 2 ? address[1] : "");
        }
    }
}
