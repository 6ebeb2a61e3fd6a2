/*
 * Base for holders that bind an item of type T to an item view and name its layout id. It also
 * offers helpers that format strings and read dimensions, colours and drawables through the stored
 * Context.
 */
package pl.quanenex.commons.widget.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class BaseViewHolder<T> {
    protected Context context;
    protected int viewPosition;

    public BaseViewHolder(Context context) {
        this.context = context;
    }

    /**
     * Optional hook, empty by default.
     */
    public void setupItemView(View itemView) {
    }

    public void setViewPosition(int viewPosition) {
        this.viewPosition = viewPosition;
    }

    protected int getViewPosition() {
        return viewPosition;
    }

    protected String getString(String pattern, Object... arguments) {
        return String.format(pattern, arguments);
    }

    protected String getString(int stringId, Object... arguments) {
        return context.getString(stringId, arguments);
    }

    /**
     * The quantity is passed twice: once to pick the plural form and once as the format argument,
     * so 3 both selects the plural and fills the placeholder.
     */
    protected String getQuanityString(int stringId, int quantity) {
        return context.getResources().getQuantityString(stringId, quantity, quantity);
    }

    protected int getDimensionPixel(int dimension) {
        return context.getResources().getDimensionPixelSize(dimension);
    }

    protected int getColor(int color) {
        return context.getResources().getColor(color);
    }

    protected Drawable getDrawable(int resource) {
        return context.getResources().getDrawable(resource);
    }

    public abstract void bindValues(T item);

    public abstract int itemLayoutId();
}
