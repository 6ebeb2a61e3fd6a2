/*
 * A TextView styled from four layout attributes: a named font loaded through TypeFaceProvider, a
 * strike-through flag, and an option to measure itself square. Each constructor obtains the
 * attributes and hands them to init. init reads them, stores the square flag, recycles the array
 * and only then applies the font. onMeasure uses the flag that init stored.
 */
package pl.quanenex.commons.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import pl.quanenex.commons.R;
import pl.quanenex.commons.util.StringUtils;
import pl.quanenex.commons.widget.TypeFaceProvider;

public class FontableTextView extends TextView {
    /**
     * When true, onMeasure passes the width spec for the height as well, so height is measured
     * under the same constraints as width.
     */
    private boolean isRectSize = false;

    /**
     * init reads these by index: 0 is the font name, 1 is textStyle, 2 is strike and 3 is
     * isRectSize.
     */
    private int[] attrsArray = new int[] {
            R.attr.fontType,
            android.R.attr.textStyle,
            R.attr.strike,
            R.attr.isRectSize
    };
    
    public FontableTextView(Context context) {
        super(context);

        // With no AttributeSet, only theme defaults can supply these values.
        TypedArray a = context.obtainStyledAttributes(null, attrsArray);
        init(context, a);
    }

    public FontableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, attrsArray);
        init(context, a);
    }

    public FontableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, attrsArray);
        init(context, a);
    }

    private void init(Context context, TypedArray a) {

        String fontType = a.getString(0);
        // The default of 0 is the normal style.
        int style = a.getInt(1, 0);

        // A typeface already set by the TextView constructor overrides the textStyle attribute for
        // the style later passed with the custom font.
        if (getTypeface() != null) {
            style = getTypeface().getStyle();
        }

        boolean withStrike = a.getBoolean(2, false);

        setStrike(withStrike);

        isRectSize = a.getBoolean(3, false);
        // Recycled before the font is applied, because every needed value has already been copied
        // into locals.
        a.recycle();

        // Without a font name the view keeps the typeface the TextView already has.
        if (StringUtils.isNotBlank(fontType)) {
            setTypeFaceForTextView(context, style, fontType);
        }
    }

    public void setStrike(boolean withStrike) {
        if (withStrike) {
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Turning strike off replaces all paint flags with anti-alias only, instead of
            // clearing just the strike bit.
            setPaintFlags(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (isRectSize) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private void setTypeFaceForTextView(Context context, int style, String fontType) {
        Typeface font = TypeFaceProvider.getTypeFace(context, fontType);
        // Passing the style lets setTypeface fake bold or italic when the loaded font lacks them.
        setTypeface(font, style);
    }
}
