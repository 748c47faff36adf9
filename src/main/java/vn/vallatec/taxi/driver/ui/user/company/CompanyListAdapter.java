/*
 * Shows companies by name with a check mark on the selected one, tracking the choice as a row
 * index in choose. Rows arrive through updateData, which appends. choose starts at -1, meaning
 * none, and changes either through setChoose from the activity or through a row's own click
 * handler, which repaints the old and new rows.
 */
package vn.vallatec.taxi.driver.ui.user.company;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.CompanyModel;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.ChooseCompanyVH> {
    private final ArrayList<CompanyModel> data;
    /**
     * Index into data of the selected company, or -1 for none; it is not moved when data changes,
     * so callers set it again after updateData, as showData does.
     */
    private int choose = -1;

    public CompanyListAdapter() {
        this.data = new ArrayList<>();
    }

    public void updateData(ArrayList<CompanyModel> _data) {
        // Appends without clearing, so passing the same list twice shows every company twice.
        data.addAll(_data);
    }

    public CompanyModel getItem(int position) {
        // Out-of-range positions, including -1, return null instead of throwing.
        if (position < data.size() && position >= 0) return data.get(position);
        return null;
    }

    @Override
    public ChooseCompanyVH onCreateViewHolder(ViewGroup parent, int i) {
        return new ChooseCompanyVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_company_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChooseCompanyVH companyHolder, int position) {
        // A row is drawn as selected only when its position equals choose.
        companyHolder.setData(data.get(position), choose == position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public int getChoose() {
        return choose;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<CompanyModel> getData() {
        return data;
    }

    public void setChoose(int _choose) {
        this.choose = _choose;
    }

    class ChooseCompanyVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvCompany;
        ImageView ivCheck;

        ChooseCompanyVH(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            tvCompany = itemView.findViewById(R.id.tvCompany);
            ivCheck = itemView.findViewById(R.id.ivCheck);
        }

        public void setData(CompanyModel company, boolean isChoose) {
            this.tvCompany.setText(company.getName());
            // Selected row gets accent text and a visible check; the others get primary-colored
            // text and an INVISIBLE check, which still takes up space so the row layout does not
            // shift.
            if (isChoose) {
                tvCompany.setTextColor(ContextCompat.getColor(tvCompany.getContext(), R.color.colorAccent));
                ivCheck.setVisibility(View.VISIBLE);
            } else {
                tvCompany.setTextColor(ContextCompat.getColor(tvCompany.getContext(), R.color.colorPrimary));
                ivCheck.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Repaints the old choice first so its check clears, then records and repaints the new
            // one; for example with choose 2, tapping row 0 redraws row 2 unchecked, sets choose
            // to 0 and redraws row 0 checked.
            if (choose >= 0) notifyItemChanged(choose);
            choose = getAbsoluteAdapterPosition();
            notifyItemChanged(choose);
        }
    }
}
