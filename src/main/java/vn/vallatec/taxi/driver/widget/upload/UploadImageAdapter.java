/*
 * Feeds a RecyclerView with upload tiles backed by a list of UploadImageItem. The constructor puts
 * a placeholder item with no image at index 0, so tile positions match list indexes with the
 * placeholder counted. Each tile binds through UploadImageVH. An item without an image shows a
 * camera icon and an upload label; otherwise the image is loaded and, in edit mode, a change-image
 * label is laid over it. Every add or delete calls notifyDataSetChanged, which redraws the whole
 * list.
 */
package vn.vallatec.taxi.driver.widget.upload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class UploadImageAdapter extends RecyclerView.Adapter<UploadImageAdapter.UploadImageVH> {

    private final Context context;
    private final ArrayList<UploadImageItem> data;
    /**
     * Read on each bind; setEdit does not notify the adapter, so a change shows only on tiles
     * bound afterwards.
     */
    private boolean isEdit = false;

    public UploadImageAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
        // Placeholder tile with a null image, drawn as the upload button.
        data.add(new UploadImageItem(0, null, null));
    }

    public void addData(UploadImageItem item) {
        data.add(item);
        notifyDataSetChanged();
    }

    /**
     * The position counts the placeholder at index 0.
     */
    public void deleteData(int imagePosition) {
        this.data.remove(imagePosition);
        notifyDataSetChanged();
    }

    public int getSize() {
        return data.size();
    }

    @Override
    public UploadImageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UploadImageVH(LayoutInflater.from(context).inflate(R.layout.layout_image_upload_item, parent, false));
    }

    @Override
    public void onBindViewHolder(UploadImageVH holder, int position) {
        holder.setData(data.get(position), isEdit);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it skip
     * notifyDataSetChanged.
     */
    public ArrayList<UploadImageItem> getData() {
        return data;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    static class UploadImageVH extends RecyclerView.ViewHolder {

        private final ImageView ivImageUpload;
        private final TextView tvUpload;

        UploadImageVH(View itemView) {
            super(itemView);
            ivImageUpload = itemView.findViewById(R.id.ivImageUpload);
            tvUpload = itemView.findViewById(R.id.tvUpload);
        }

        public void setData(UploadImageItem item, boolean isEdit) {
            Context context = ivImageUpload.getContext();
            // An item with an empty image is drawn as the upload placeholder, with the label
            // background removed.
            if (StringUtils.isEmpty(item.getImage())) {
                ivImageUpload.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_photo_camera));
                tvUpload.setBackground(null);
                tvUpload.setVisibility(View.VISIBLE);
                tvUpload.setText("Tải hình lên");
                tvUpload.setTextColor(ContextCompat.getColor(context, R.color.gray));
            } else {
                ImageLoader.image(context, item.getImage(), ivImageUpload);
                if (isEdit) {
                    tvUpload.setVisibility(View.VISIBLE);
                    tvUpload.setBackground(ContextCompat.getDrawable(context, R.color.gray_30));
                    tvUpload.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tvUpload.setText("Đổi hình");
                } else {
                    // Outside edit mode a loaded image shows no label.
                    tvUpload.setVisibility(View.GONE);
                }
            }
        }
    }

}
