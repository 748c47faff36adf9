/*
 * Binds playlist items to rows, each showing an audio icon and the item's title. The row matching
 * the manager's current index is drawn in red with the red icon; all other rows are gray. The
 * highlight is read from ExoPlayerManager at bind time, so callers must notify the changed rows
 * after the current index moves.
 */
package vn.vallatec.taxi.driver.utils.audioplayer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.RadioModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class ExoMediaControlAdapter extends RecyclerView.Adapter<ExoMediaControlAdapter.ExoMediaControlVH> {
    private final ArrayList<RadioModel> data;

    public ExoMediaControlAdapter() {
        data = new ArrayList<>();
    }

    /**
     * Appends to the rows already held, so a second call adds duplicates after the existing items.
     * No change notification is sent, so this is called before the adapter is attached.
     */
    public void updateData(ArrayList<RadioModel> _data) {
        data.addAll(_data);
    }

    @NonNull
    @Override
    public ExoMediaControlVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ExoMediaControlVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_media_control_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ExoMediaControlVH holder, int position) {
        // The position is passed along so the row can compare itself with the manager's current
        // index.
        holder.setData(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ExoMediaControlVH extends RecyclerView.ViewHolder {
        ImageView ivMedia;
        TextView tvMediaName;

        ExoMediaControlVH(@NonNull View itemView) {
            super(itemView);
            ivMedia = itemView.findViewById(R.id.ivMedia);
            tvMediaName = itemView.findViewById(R.id.tvMediaName);
        }

        public void setData(RadioModel model, int position) {
            // Only an exact match with the current index is highlighted. After prePlayer moves the
            // index to -1 and the index is then wrapped to 0, row 0 is the one highlighted.
            if (ExoPlayerManager.getInstance().getCurrent()==position) {
                ivMedia.setImageResource(R.drawable.ic_audiotrack_red);
                tvMediaName.setTextColor(ContextCompat.getColor(tvMediaName.getContext(), R.color.red));
            }else{
                ivMedia.setImageResource(R.drawable.ic_audiotrack);
                tvMediaName.setTextColor(ContextCompat.getColor(tvMediaName.getContext(), R.color.gray));
            }
            tvMediaName.setText(StringUtils.isEmpty(model.getTitle()) ? "None" : model.getTitle());
        }
    }

}
