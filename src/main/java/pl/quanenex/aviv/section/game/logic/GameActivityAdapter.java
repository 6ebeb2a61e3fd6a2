/*
 * Backs a list of ImagesItem entries whose rows all share one fixed height and one touch listener;
 * each row holder is built with its position so it can report which element was touched.
 */
package pl.quanenex.aviv.section.game.logic;

import android.content.Context;
import android.view.View;

import java.util.List;

import pl.quanenex.commons.widget.adapter.RefreshableBaseListAdapter;

public class GameActivityAdapter extends RefreshableBaseListAdapter<ImagesItem, GameActivityViewHolder> {
    private int viewHolderHeight;
    private SuperFastOnTouchDetect listener;

    public GameActivityAdapter(Context context, List<ImagesItem> items, int viewHolderHeight, SuperFastOnTouchDetect listener) {
        super(context, items);
        this.viewHolderHeight = viewHolderHeight;
        this.listener = listener;
    }

    @Override
    protected GameActivityViewHolder getViewHolder(int position) {
        return new GameActivityViewHolder(context, viewHolderHeight, position, listener);
    }

    /**
     * Callback that a holder uses to report a touch, passing the element's position and its view.
     */
    public interface SuperFastOnTouchDetect {
        void onTouchElement(int elementPosition, View view);
    }

}
