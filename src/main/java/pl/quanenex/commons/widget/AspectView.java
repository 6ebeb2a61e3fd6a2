/*
 * Keeps a frame layout's height tied to its measured width by a ratio read from the aspect_height
 * and aspect_width attributes, which each constructor loads right after the superclass call.
 */
package pl.quanenex.commons.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import pl.quanenex.commons.R;

/**
 * View handles aspect scale.
 * To set width value use aspect_width element an to set height use aspect_height element.
 * Values no defined works like value equals 1
 */
public class AspectView extends FrameLayout {
    private int aspectHeight;
    private int aspectWidth;

    public AspectView(Context context) {
        super(context);
        getAttributes(context, null, 0);
    }

    public AspectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttributes(context, attrs, 0);
    }

    public AspectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getAttributes(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int width = getMeasuredWidth();
        // The height is aspectHeight times the width divided by aspectWidth in integer math, so a
        // 1080-pixel width at 9:16 gives 9720 / 16 = 607. The superclass measured the children
        // with the original specs.
        setMeasuredDimension(width, (aspectHeight * width) / aspectWidth);
    }

    protected void getAttributes(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.AspectView, defStyle, 0);

        aspectHeight = typedArray.getInt(R.styleable.AspectView_aspect_height, 1);
        aspectWidth = typedArray.getInt(R.styleable.AspectView_aspect_width, 1);

        // Returns the TypedArray to its pool, so it must not be read after this.
        typedArray.recycle();
    }
}
