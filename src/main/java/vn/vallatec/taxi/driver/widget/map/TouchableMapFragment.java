/*
 * onCreateView wraps the map view that SupportMapFragment creates in a TouchableWrapper and
 * returns the wrapper as the fragment's view. The listener is kept in a field, so setTouchListener
 * works before or after the view exists: if called before, the listener is applied when the
 * wrapper is built; if called after, it goes straight to the wrapper.
 */
package vn.vallatec.taxi.driver.widget.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.SupportMapFragment;

/** SupportMapFragment whose map view reports touches through a TouchableWrapper. */
public class TouchableMapFragment extends SupportMapFragment {

    private TouchableWrapper touchView;
    private TouchableWrapper.OnTouchListener touchListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        touchView = new TouchableWrapper(requireActivity());
        touchView.setTouchListener(touchListener);
        touchView.addView(mapView);
        return touchView;
    }

    public void setTouchListener(TouchableWrapper.OnTouchListener listener) {
        this.touchListener = listener;
        if (touchView != null) touchView.setTouchListener(listener);
    }
}
