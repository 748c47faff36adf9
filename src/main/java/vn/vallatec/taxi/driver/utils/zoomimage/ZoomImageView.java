/*
 * Three matrices combine. baseMatrix fits the drawable into the view, userMatrix holds the user's
 * scale and pan relative to that fit, and drawMatrix is their product and is what gets drawn.
 * Every change passes through applyMatrix, which clamps the pan by translating userMatrix itself,
 * so the stored state stays in bounds. resetZoom rebuilds the fit whenever the drawable, the view
 * size or the scale range changes, but it does nothing until the view has a size and the drawable
 * has an intrinsic size.
 */
package vn.vallatec.taxi.driver.utils.zoomimage;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with pinch zoom and drag. The image starts fitted to the view; the zoom stays within
 * the scale range (relative to that fit), a double tap zooms in or back out when enabled, and with
 * auto-center an image smaller than the view is kept centred.
 */
public class ZoomImageView extends AppCompatImageView {

    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch buffer for Matrix.getValues, reused on every gesture step instead of allocating a
     * new one.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    private float minScale = 1f;
    private float maxScale = 3f;
    private boolean doubleTapToZoom;
    private boolean autoCenter;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView only applies setImageMatrix when the scale type is MATRIX.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The scroll distances are the previous position minus the current one, so they
                // are negated to move the image with the finger.
                userMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubleTapToZoom) return false;
                float scale = getUserScale();
                // With the range 1..3, a double tap at scale 1 targets (1+3)/2 = 2, and at any
                // scale above 1.01 it goes back to 1. A scale within 0.01 of minScale counts as
                // not zoomed.
                float target = scale > minScale + 0.01f ? minScale : (minScale + maxScale) / 2f;
                zoomBy(target / scale, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setScaleRange(float min, float max) {
        minScale = min;
        // max is raised to min when it is smaller, so the clamp in zoomBy never works with an
        // empty range.
        maxScale = Math.max(min, max);
        resetZoom();
    }

    public void setDoubleTapToZoom(boolean doubleTapToZoom) {
        this.doubleTapToZoom = doubleTapToZoom;
    }

    public void setAutoCenter(boolean autoCenter) {
        this.autoCenter = autoCenter;
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // This also runs while the superclass constructor sets an android:src drawable. The view
        // has no width yet at that point, so resetZoom returns before touching the matrices, which
        // are still unassigned.
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        // The drag and double-tap detector is skipped while a pinch is in progress, so a
        // two-finger gesture does not also pan.
        if (!scaleDetector.isInProgress()) gestureDetector.onTouchEvent(event);
        // While the image is zoomed past minScale, the parent is asked not to intercept, so drags
        // pan the image; at the base zoom the parent may take the gesture.
        getParent().requestDisallowInterceptTouchEvent(getUserScale() > minScale + 0.01f);
        return true;
    }

    private void resetZoom() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // CENTER keeps the aspect ratio and centres the image: a 200x100 image in a 400x400 view
        // is scaled 2x to 400x200 and shifted 100 down.
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        userMatrix.reset();
        // The user zoom starts at minScale around the view centre; with minScale 1 this is the
        // identity.
        userMatrix.setScale(minScale, minScale, getWidth() / 2f, getHeight() / 2f);
        applyMatrix();
    }

    private float getUserScale() {
        userMatrix.getValues(values);
        // Only uniform scales are applied, so the x scale entry stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getUserScale();
        // The target is clamped, so the post-scale is only the ratio still allowed. For example,
        // scale 2.5 with factor 1.5 asks for 3.75, which is clamped to 3, giving a post-scale of
        // 3/2.5 = 1.2.
        float target = Math.max(minScale, Math.min(maxScale, scale * factor));
        userMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    /** Keeps the image over the view: no gap at an edge, or centred when smaller (auto-center). */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null) return;
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        float dx = fixOffset(rect.left, rect.right, getWidth());
        float dy = fixOffset(rect.top, rect.bottom, getHeight());
        if (dx != 0 || dy != 0) {
            // The correction goes into userMatrix as well as drawMatrix, so the next gesture
            // starts from the clamped position instead of building on the overshoot.
            userMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }

    private float fixOffset(float start, float end, float viewSize) {
        float size = end - start;
        // An image no larger than the view is centred when auto-center is on: width 300 at left 20
        // in a 400-wide view gives (400-300)/2-20 = 30. Otherwise 0 is returned and its position
        // is left as it is.
        if (size <= viewSize) return autoCenter ? (viewSize - size) / 2f - start : 0;
        // A larger image has any gap at an edge closed: left 50 gives -50, and right 350 in a
        // 400-wide view gives +50.
        if (start > 0) return -start;
        if (end < viewSize) return viewSize - end;
        return 0;
    }
}
