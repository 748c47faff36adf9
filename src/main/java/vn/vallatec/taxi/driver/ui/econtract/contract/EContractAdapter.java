/*
 * Keeps its own list of e-contract sections and binds each to row_econtract_item. The title is
 * shown as plain text and the content is parsed from HTML into styled text.
 */
package vn.vallatec.taxi.driver.ui.econtract.contract;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.EContract;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * One row per e-contract section: its title and its HTML content.
 */
public class EContractAdapter extends RecyclerView.Adapter<EContractAdapter.EContractVH> {

    private final ArrayList<EContract> data = new ArrayList<>();

    /**
     * Replaces the rows; the caller notifies the adapter.
     */
    public void addAll(ArrayList<EContract> items) {
        // A null list leaves the adapter empty.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
    }

    @NonNull
    @Override
    public EContractVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EContractVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_econtract_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EContractVH holder, int position) {
        // Rows are bound straight from data, so data must hold a row for every position
        // RecyclerView asks for.
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class EContractVH extends RecyclerView.ViewHolder {
        /**
         * Both views are found once per holder and reused on every bind.
         */
        private final TextView tvTitle, tvContent;

        EContractVH(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvContent = view.findViewById(R.id.tvContent);
        }

        void setData(EContract item) {
            // A null title becomes empty text, and the title view is hidden when
            // StringUtils.isEmpty reports the title empty.
            tvTitle.setText(item.getTitle() != null ? item.getTitle() : "");
            tvTitle.setVisibility(StringUtils.isEmpty(item.getTitle()) ? View.GONE : View.VISIBLE);
            // FROM_HTML_MODE_COMPACT separates block elements with single line breaks. Null
            // content sets empty text instead of passing null to fromHtml.
            tvContent.setText(item.getContent() != null ? HtmlCompat.fromHtml(item.getContent(), HtmlCompat.FROM_HTML_MODE_COMPACT) : "");
        }
    }
}
