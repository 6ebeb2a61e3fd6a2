/*
 * A ViewPager that lets a zoomable TouchImageView keep touch gestures until the image allows
 * paging. handleMotionEvent records the first pointer's position on down, and on move and up it
 * returns the x and y offset from that point; for other actions it returns null. onTouchEvent and
 * onInterceptTouchEvent use the same gate. An event goes to ViewPager when
 * mCurrentView.pagerCanScroll is true, when the image is at its right edge and the finger moves
 * left, when it is at its left edge and the finger moves right, or when there is no offset and the
 * image is at either edge. mCurrentView must be set before touches arrive, since both handlers
 * read it.
 */
package pl.quanenex.commons.widget.touchgallery.GalleryWidget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import pl.quanenex.commons.util.log.Logger;
import pl.quanenex.commons.widget.touchgallery.TouchView.TouchImageView;

public class GalleryViewPager extends ViewPager {
    private static final Logger LOG = new Logger(GalleryViewPager.class);
    private static final String TAG = GalleryViewPager.class.getSimpleName();

    /**
     * Position of the first pointer at the last ACTION_DOWN; offsets are measured from it, not
     * from the previous move.
     */
    PointF last;
    /**
     * Set from outside this class; its edge flags and pagerCanScroll decide what happens to every
     * event.
     */
    public TouchImageView mCurrentView;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float[] handleMotionEvent (MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Only pointer index 0 is tracked.
                last = new PointF(ev.getX(0), ev.getY(0));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                PointF curr = new PointF(ev.getX(0), ev.getY(0));

                // Example: down at x=300 and a move to x=220 give delta[0]=-80, a leftward swipe
                // that reaches the pager when the image is on its right side.
                return new float[] { curr.x - last.x, curr.y - last.y };
        }

        // Null for cancel and pointer actions as well as down; both handlers treat null as a
        // gesture with no direction.
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // the pager handles the event only if the current image lets it scroll,
        // or the image is at an edge and the gesture moves away from it
        boolean isCatched = false;
        // ACTION_UP always goes to ViewPager first, so it can finish a drag even when the gate
        // below blocks the event; if the gate also lets it through, super receives the same UP
        // twice.
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            super.onTouchEvent(ev);
        }
        float[] delta = handleMotionEvent(ev);

        if (mCurrentView.pagerCanScroll()) {
            isCatched = super.onTouchEvent(ev);
        } else if (delta != null && mCurrentView.onRightSide && delta[0] < 0) {
            isCatched = super.onTouchEvent(ev);
        } else if (delta != null && mCurrentView.onLeftSide && delta[0] > 0) {
            isCatched = super.onTouchEvent(ev);
        } else if (delta == null && (mCurrentView.onLeftSide || mCurrentView.onRightSide)) {
            isCatched = super.onTouchEvent(ev);
        }

        return isCatched;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // the pager intercepts only if the current image lets it scroll,
        // or the image is at an edge and the gesture moves away from it
        boolean isCatched = false;
        // Same early ACTION_UP pass as in onTouchEvent, here for interception.
        if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
            super.onInterceptTouchEvent(ev);
        float[] delta = handleMotionEvent(ev);
        if (mCurrentView.pagerCanScroll()) {
            try {
                // Exceptions thrown by ViewPager's intercept are logged and counted as not
                // intercepted.
                isCatched = super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                LOG.d(TAG, e);
            }

        } else if (delta != null && mCurrentView.onRightSide && delta[0] < 0) {
            isCatched = super.onInterceptTouchEvent(ev);
        } else if (delta != null && mCurrentView.onLeftSide && delta[0] > 0) {
            isCatched = super.onInterceptTouchEvent(ev);
        } else if (delta == null && (mCurrentView.onLeftSide || mCurrentView.onRightSide)) {
            isCatched = super.onInterceptTouchEvent(ev);
        }
        return isCatched;
    }
}
