/*
 * View holder for GameMemoryItem whose layout id is 0 and whose bindValues changes nothing.
 */
package pl.quanenex.aviv.section.game;

import android.content.Context;

import pl.quanenex.commons.widget.holder.BaseViewHolder;

public class GameMemoryHolder extends BaseViewHolder<GameMemoryItem> {

    public GameMemoryHolder(Context context) {
        super(context);
    }

    @Override
    public int itemLayoutId() {
        return 0;
    }

    @Override
    public void bindValues(GameMemoryItem item) {

    }
}
