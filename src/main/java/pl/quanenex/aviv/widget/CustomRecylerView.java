package pl.quanenex.aviv.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The brand strip of a category page, declared in its layout.
 */
public class CustomRecylerView extends RecyclerView {

    /**
     * Only the constructor used when inflating from a layout.
     */
    public CustomRecylerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
