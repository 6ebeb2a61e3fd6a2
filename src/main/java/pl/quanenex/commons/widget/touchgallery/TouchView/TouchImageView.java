/*
 * Keeps one Matrix as the image's transform and tracks its zoom in scale, held between 1 and 3.
 * Pinches go to a ScaleGestureDetector that scales the matrix around the focus point. One-finger
 * moves pan the matrix only while zoomed and while no pinch is running. After each change
 * keepInside computes an edge correction from the drawable's mapped bounds, sets the public
 * onLeftSide and onRightSide flags and pushes the matrix to the view.
 */
package pl.quanenex.commons.widget.touchgallery.TouchView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that zooms with two fingers and pans while zoomed. The pager may scroll while the image
 * is not zoomed, or when a zoomed image has reached its left or right edge.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 3f;

    public boolean onLeftSide = false;
    public boolean onRightSide = false;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the view draw through the image matrix, which all zooming
        // and panning change.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale is clamped first and the matrix gets only the ratio: at 2.5 a
                // factor of 1.6 gives 3, so the matrix scales by 1.2.
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
    }

    public boolean pagerCanScroll() {
        // onScale clamps to exactly 1f, so zooming fully out makes this true again.
        return scale == 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && scale > 1f && !scaleDetector.isInProgress()) {
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            keepInside();
        }
        // The point is stored on every event, down included, so a move's delta starts from the
        // current touch, not from an earlier gesture.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
            // A dimension no larger than the view gets no correction.
            float dx = rect.width() <= getWidth() ? 0 : Math.min(0, -rect.left) + Math.max(0, getWidth() - rect.right);
            float dy = rect.height() <= getHeight() ? 0 : Math.min(0, -rect.top) + Math.max(0, getHeight() - rect.bottom);
            matrix.postTranslate(-dx, -dy);
            onLeftSide = rect.left - dx >= 0;
            onRightSide = rect.right - dx <= getWidth();
        }
        // Runs even without a drawable, so the scaled matrix still reaches the view.
        setImageMatrix(matrix);
    }
}
