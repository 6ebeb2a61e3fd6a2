/*
 * A holder whose binding also takes an edit-mode flag; the plain bindValues delegates to it with
 * edit mode off.
 */
package pl.quanenex.commons.widget.holder;

import android.content.Context;

public abstract class BaseEditModeViewHolder<T> extends BaseViewHolder<T> {

    public BaseEditModeViewHolder(Context context) {
        super(context);
    }

    @Override
    public void bindValues(T item) {
        bindValues(item, false);
    }

    public abstract void bindValues(T item, boolean editMode);

}
