/*
 * Keeps a list of driver records and binds each one into a row that shows the name, rating, phone
 * and status. The screen fills the list through addData, clear and remove. None of these notify
 * the RecyclerView, so the caller must call notifyDataSetChanged afterwards. onBindViewHolder
 * reads the record at each bound position and passes it to the holder's setData, which also
 * colours the status line.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.drivers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.DriverModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class HomeDriversAdapter extends RecyclerView.Adapter<HomeDriversAdapter.ChooseDriverVH> {

    /**
     * Final, so addData, clear and remove change this one list in place. The adapter handed to the
     * RecyclerView never needs replacing.
     */
    private final ArrayList<DriverModel> mData;

    public HomeDriversAdapter() {
        mData = new ArrayList<>();
    }

    /**
     * Appends after the existing rows, so a later page keeps the earlier ones. Passing null throws
     * from ArrayList.addAll.
     */
    public void addData(ArrayList<DriverModel> _data) {
        mData.addAll(_data);
    }

    public void clear() {
        mData.clear();
    }

    /**
     * Removes only the first entry equal to item; nothing happens if it is absent.
     */
    public void remove (DriverModel item) {
        mData.remove(item);
    }

    @Nullable
    public DriverModel getItem(int pos) {
        // Returns null instead of throwing for an out-of-range position, such as -1 or size().
        // Click handlers can check for null rather than guard the index.
        return pos >= 0 && pos < mData.size() ? mData.get(pos) : null;
    }

    @NonNull
    @Override
    public ChooseDriverVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        return new ChooseDriverVH(inflater.inflate(R.layout.row_partner_driver_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseDriverVH holder, int position) {
        // Indexes without a range check, unlike getItem; it relies on RecyclerView binding only
        // positions below getItemCount.
        holder.setData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the four text views once per inflated row, so rebinding a recycled row only sets
     * text and colour.
     */
    static class ChooseDriverVH extends RecyclerView.ViewHolder {
        TextView tvDriverName, tvDriverStar, tvDriverPhone, tvStatus;
        ChooseDriverVH(View itemView) {
            super(itemView);
            tvDriverName = itemView.findViewById(R.id.tvDriverName);
            tvDriverStar = itemView.findViewById(R.id.tvDriverStar);
            tvDriverPhone = itemView.findViewById(R.id.tvDriverPhone);
            tvStatus = itemView.findViewById(R.id.tvStatus);
        }

        @SuppressLint("SetTextI18n")
        public void setData(DriverModel _data) {
            tvDriverName.setText("Tên NV: " + _data.getFullname());
            // An empty rating shows the none string instead of a blank field.
            tvDriverStar.setText(StringUtils.isEmpty(_data.getRating()) ? tvDriverName.getContext().getString(R.string.none) : _data.getRating());
            tvDriverPhone.setText(tvDriverName.getContext().getString(R.string.phone_label) + " " + _data.getPhone());
            // The status line is the status label, a colon, then the status name, or the none
            // string if the name is empty.
            tvStatus.setText(tvDriverName.getContext().getString(R.string.status) + ": " + (StringUtils.isEmpty(_data.getStatusName()) ? tvDriverName.getContext().getString(R.string.none) : _data.getStatusName()));
            // Status 1 gets the default text colour and any other value, 0 included, gets red.
            // Both branches set a colour because holders are reused, so a row bound after a red
            // one would otherwise stay red.
            if (_data.getStatus() == 1) {
                tvStatus.setTextColor(ContextCompat.getColor(tvDriverName.getContext(), R.color.color_text_color_default));
            } else {
                tvStatus.setTextColor(ContextCompat.getColor(tvDriverName.getContext(), R.color.red));
            }
        }
    }
}
