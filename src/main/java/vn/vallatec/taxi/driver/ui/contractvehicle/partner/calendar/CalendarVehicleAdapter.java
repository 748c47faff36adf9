/*
 * Shows the time-off entries of one day as rows, each with a note and start and end times. The
 * activity owns each refill: it calls clear, then addData, then notifyDataSetChanged. The adapter
 * never notifies RecyclerView by itself, and each row is filled through the view holder's setData.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.TimeOffModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class CalendarVehicleAdapter extends RecyclerView.Adapter<CalendarVehicleAdapter.CalendarVehicleVH> {
    /**
     * A 24-hour pattern with no leading zero on the hour, so 9:05 and 17:30 come out as written.
     * One instance is shared by every row.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("H:mm", Locale.US);
    private final ArrayList<TimeOffModel> data;

    public CalendarVehicleAdapter() {
        data = new ArrayList<>();
    }

    /**
     * Appends to the current list, so replacing the list needs clear first, and the caller must
     * notify RecyclerView afterwards.
     */
    public void addData(ArrayList<TimeOffModel> _data) {
        data.addAll(_data);
    }

    public void clear() {
        data.clear();
    }

    /**
     * Returns null for a position at or past the end instead of throwing. A negative position
     * still reaches get.
     */
    public TimeOffModel getItem(int pos) {
        return pos < data.size() ? data.get(pos) : null;
    }

    @NonNull
    @Override
    public CalendarVehicleVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CalendarVehicleVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_calendar_vehicle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CalendarVehicleVH holder, int position) {
        holder.setData(data.get(position), dateFormat);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class CalendarVehicleVH extends RecyclerView.ViewHolder {
        TextView tvNote, tvTimeEnd, tvTimeStart;

        CalendarVehicleVH(@NonNull View itemView) {
            super(itemView);
            tvTimeEnd = itemView.findViewById(R.id.tvTimeEnd);
            tvTimeStart = itemView.findViewById(R.id.tvTimeStart);
            this.tvNote = itemView.findViewById(R.id.tvNote);
        }

        public void setData(TimeOffModel _data, SimpleDateFormat dateFormat) {
            // An empty note shows the R.string.none text.
            tvNote.setText(StringUtils.isEmpty(_data.getNote()) ? tvNote.getContext().getString(R.string.none) : _data.getNote());
            tvTimeEnd.setText(dateFormat.format(_data.getEndDate().getTime()));
            tvTimeStart.setText(dateFormat.format(_data.getStartDate().getTime()));
        }
    }
}
