/*
 * Only onInterceptTouchEvent feeds events to the gesture detector. A tap is reported from inside
 * that call, when the detector's answer for the event is true. A long press is reported later from
 * the detector's own callback, using the RecyclerView stored at the last intercepted event. Rows
 * that an EndlessRecyclerView marks as progress rows get neither callback.
 */
package vn.vallatec.taxi.driver.utils.recyclerhelper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.vallatec.taxi.driver.widget.EndlessRecyclerView;

/**
 * Turns taps and long presses on the rows of a RecyclerView into RecyclerItemClickListener calls.
 * Context and view may still be null when it is built (field initialisers): the detector is made
 * from the touched RecyclerView on first use then.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerItemClickListener clickListener;
    private GestureDetector gestureDetector;
    /**
     * Overwritten with the touched RecyclerView on each intercepted event; onLongPress reads it,
     * so a long press resolves against the list that was last touched.
     */
    private RecyclerView recyclerView;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, RecyclerItemClickListener clickListener) {
        this.clickListener = clickListener;
        this.recyclerView = recyclerView;
        if (context != null) gestureDetector = createDetector(context);
    }

    private GestureDetector createDetector(Context context) {
        return new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true here is what makes the detector's onTouchEvent answer true on the
                // lift of a single tap, and that answer triggers the click in
                // onInterceptTouchEvent.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (recyclerView == null || clickListener == null) return;
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                // A press over empty space or over a row not yet bound to the adapter gives
                // NO_POSITION, and nothing is reported.
                int position = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION && !isProgressRow(recyclerView, position)) {
                    clickListener.onRecyclerItemLongClick(child, position);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        recyclerView = rv;
        // The detector is built lazily from the RecyclerView's context when the constructor got a
        // null context.
        if (gestureDetector == null) gestureDetector = createDetector(rv.getContext());
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // Because of the && order, the detector only receives events that land on a row, and only
        // while a listener is set.
        if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
            int position = rv.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && !isProgressRow(rv, position)) {
                clickListener.onRecyclerItemClick(child, position);
            }
        }
        // Always false, so this listener never takes over the gesture: scrolling and the rows' own
        // touch handling go on as usual.
        return false;
    }

    /**
     * Only EndlessRecyclerView has progress rows; any other RecyclerView gives false here.
     */
    private static boolean isProgressRow(RecyclerView rv, int position) {
        return rv instanceof EndlessRecyclerView && ((EndlessRecyclerView) rv).isProgressRow(position);
    }

    /**
     * Left empty because onInterceptTouchEvent never returns true, so RecyclerView never routes a
     * gesture here.
     */
    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
