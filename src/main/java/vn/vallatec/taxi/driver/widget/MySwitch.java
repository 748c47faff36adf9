package vn.vallatec.taxi.driver.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** Slide switch whose track and thumb are recoloured together with the company colour. */
public class MySwitch extends SwitchCompat {

    public MySwitch(Context context) {
        super(context);
    }

    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets track, then thumb, so callers recolour both in one call.
     */
    public void setTrackDrawable(Drawable track, Drawable thumb) {
        setTrackDrawable(track);
        setThumbDrawable(thumb);
    }
}
