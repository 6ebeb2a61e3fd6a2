/*
 * A text view that implements Checkable by switching its text color between two colors read from
 * layout attributes and adding the checked state to its drawable state. The constructor reads both
 * colors once. setChecked stores the flag, applies the matching color and calls
 * refreshDrawableState, which makes the framework call onCreateDrawableState, where the flag is
 * read. toggle goes through setChecked, so both paths update the color and the drawable state
 * together.
 */
package pl.quanenex.commons.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Checkable;

import pl.quanenex.commons.R;

public class CheckableTextView extends FontableTextView implements Checkable {

    /**
     * The constructor reads index 0 as the normal text color and index 1 as the checked color.
     */
    private static final int[] checkedStateSet = new int[]{
            android.R.attr.textColor,
            R.attr.textCheckedColor
    };

    private boolean checked = false;

    private int defaultColor;

    private int checkedColor;

    public CheckableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, checkedStateSet);
        // Both colors fall back to black when the layout does not set the attribute.
        defaultColor = a.getColor(0, getResources().getColor(android.R.color.black));
        checkedColor = a.getColor(1, getResources().getColor(android.R.color.black));
        a.recycle();
    }

    /**
     * Adds the checked state, so selectors keyed on it follow setChecked.
     */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for state_checked, which mergeDrawableStates writes into.
        int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(drawableState, new int[]{android.R.attr.state_checked});
        }
        return drawableState;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;


        if (checked) {
            setTextColor(checkedColor);
        } else {
            setTextColor(defaultColor);
        }

        // Makes onCreateDrawableState run again, so background selectors see the new checked
        // state.
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
