/*
 * Catches events in dispatchTouchEvent, before any child sees them, to notify the listener, then
 * always passes them on unchanged, so the map still handles every gesture.
 */
package vn.vallatec.taxi.driver.widget.map;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** Wraps the map view to report when the user puts a finger on the map and lifts it again. */
public class TouchableWrapper extends FrameLayout {

    public interface OnTouchListener {
        void onTouch();

        void onRelease();
    }

    private OnTouchListener listener;

    public TouchableWrapper(Context context) {
        super(context);
    }

    public void setTouchListener(OnTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (listener != null) {
            // The masked action ignores the pointer index, so only the first finger going down and
            // the gesture's final up or cancel are reported; extra fingers are not.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    listener.onTouch();
                    break;
                case MotionEvent.ACTION_UP:
                // CANCEL also counts as a release, so onRelease follows onTouch even when a parent
                // takes the gesture away.
                case MotionEvent.ACTION_CANCEL:
                    listener.onRelease();
                    break;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
