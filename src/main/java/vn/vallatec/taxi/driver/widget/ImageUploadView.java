/*
 * A card widget that shows either a camera placeholder or the image at a stored URL, with a
 * caption whose text, background and color switch between those two states. Each constructor
 * inflates the layout and renders the empty state. setUrlImage stores a URL and re-renders, and
 * getUrlImage returns the last value set.
 */
package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class ImageUploadView extends CardView {
    private ImageView ivImageUpload;
    private TextView tvUpload;
    private String urlImage;

    public ImageUploadView(Context context) {
        super(context);
        addView(context);
    }

    public ImageUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(context);
    }

    public ImageUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(context);
    }

    private void addView(Context context) {
        // Inflating with attachToRoot true makes the layout a child of this card.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_upload, this, true);
        ivImageUpload =  view.findViewById(R.id.ivImageUpload);
        tvUpload =  view.findViewById(R.id.tvUpload);
        // The two views must be looked up before this call, since updateLayout uses both.
        updateLayout();
    }

    /**
     * Passing null or an empty string returns the widget to its placeholder state.
     */
    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
        updateLayout();
    }

    private void updateLayout() {
        // StringUtils.isEmpty decides which state is drawn, so no loader call happens without a
        // URL.
        if(StringUtils.isEmpty(urlImage)){
            ivImageUpload.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_photo_camera));
            tvUpload.setBackground(null);
            tvUpload.setText("Tải hình lên");
            tvUpload.setTextColor(ContextCompat.getColor(getContext(),R.color.gray));
        }else {
            ImageLoader.imageClient(getContext(),urlImage,ivImageUpload);
            tvUpload.setBackground(ContextCompat.getDrawable(getContext(),R.color.gray_30));
            tvUpload.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
            tvUpload.setText("Đổi hình");
        }
    }

    public String getUrlImage() {
        return urlImage;
    }
}
