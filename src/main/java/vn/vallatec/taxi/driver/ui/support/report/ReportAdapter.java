/*
 * Holds the report's images for a grid and draws each one either as the "add photo" tile or as a
 * thumbnail with a close button. The activity changes the list directly and then calls the
 * matching notify method itself; none of the adding or removing methods here tell RecyclerView
 * anything. Taps are sent through ReportImageClick with the holder's current position and whether
 * the upload tile was hit. The isContentUpload flag is kept by the activity to record whether the
 * tile is in the list.
 */
package vn.vallatec.taxi.driver.ui.support.report;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;
import vn.vallatec.taxi.driver.widget.SquareImageView;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportVH> {

    /**
     * Kept in display order; index 0 is the upload tile while the flag is true.
     */
    private final ArrayList<ReportImage> data = new ArrayList<>();

    private ReportImageClick listener;
    /**
     * Only set through addRemoveIconUpload; nothing here checks it against the list contents.
     */
    private boolean isContentUpload;

    /**
     * Appends to the current list rather than replacing it.
     */
    public void updateData(ArrayList<ReportImage> _data) {
        data.addAll(_data);
    }

    public void addItem(ReportImage _data) {
        data.add(_data);
    }

    public void addItem(int position, ReportImage _data) {
        data.add(position, _data);
    }

    public void removeItem(int position) {
        data.remove(position);
    }

    @NonNull
    @Override
    public ReportVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_report_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReportVH holder, int position) {
        ReportImage image = data.get(position);
        // Only an item at position 0 with no local URI counts as the tile; an image moved to 0
        // still shows as a thumbnail.
        boolean isUpload = position == 0 && image.uriClient == null;
        holder.setData(data.get(position), listener, isUpload);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addRemoveIconUpload(boolean isIconUpload) {
        isContentUpload = isIconUpload;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public ArrayList<ReportImage> getData() {
        return data;
    }

    public boolean isContentUpload() {
        return isContentUpload;
    }

    public void setListener(ReportImageClick listener) {
        this.listener = listener;
    }

    static class ReportVH extends RecyclerView.ViewHolder {

        private final SquareImageView ivContent;
        private final View ivClose;

        public ReportVH(View itemView) {
            super(itemView);

            ivContent = itemView.findViewById(R.id.ivContent);
            ivClose = itemView.findViewById(R.id.ivClose);
        }

        public void setData(ReportImage reportImage, ReportAdapter.ReportImageClick listener, boolean isUpload) {
            // With no listener set, binding stops here and leaves the views as they were.
            if (listener == null) {
                return;
            }

            if (isUpload) {
                ivContent.setImageDrawable(ContextCompat.getDrawable(ivContent.getContext(), R.drawable.ic_upload_image));
                // The padding shrinks the icon inside the square; the thumbnail branch resets it
                // to zero because holders are reused.
                ivContent.setPadding(30, 30, 30, 30);

                ivClose.setVisibility(View.GONE);
                // Close and content click handlers are set or cleared in both branches, so a
                // reused holder never keeps the other mode's handler.
                ivClose.setOnClickListener(null);

                // The position is read when the tap happens, not at bind time, so it stays right
                // after earlier items are removed.
                ivContent.setOnClickListener(view -> listener.onReportImageClick(getAbsoluteAdapterPosition(), true));
            } else {
                ivContent.setPadding(0, 0, 0, 0);
                ImageLoader.imageClient(ivContent.getContext(), reportImage.uriClient, ivContent);

                ivClose.setVisibility(View.VISIBLE);
                ivContent.setOnClickListener(null);
                ivClose.setOnClickListener(view -> listener.onReportImageClick(getAbsoluteAdapterPosition(), false));
            }
        }
    }

    /**
     * Pairs the server image URL returned by an upload with the local URI shown in the grid. The
     * tile has neither.
     */
    public static class ReportImage {

        private String imageUrl;
        private Uri uriClient;

        public ReportImage(String imageUrl, Uri uriClient) {
            this.imageUrl = imageUrl;
            this.uriClient = uriClient;
        }

        public ReportImage(Uri uriClient) {
            this.uriClient = uriClient;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Uri getUriClient() {
            return uriClient;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUriClient(Uri uriClient) {
            this.uriClient = uriClient;
        }
    }

    public interface ReportImageClick {
        void onReportImageClick(int position, boolean isUpload);
    }
}
