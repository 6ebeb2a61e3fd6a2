/*
 * Shows one square cell of a memory-style grid: the front image is always the fixed memory
 * drawable and the back image is the bound item's photo URI. Each touch-down on the cell is passed
 * to the listener along with the position fixed at construction, not a position read from the
 * bound item.
 */
package pl.quanenex.aviv.section.game.logic;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.BindView;

import pl.quanenex.aviv.R;
import pl.quanenex.commons.widget.holder.BaseViewHolder;

/**
 * Display view for single item - photo to find
 */
public class GameActivityViewHolder extends BaseViewHolder<ImagesItem> implements View.OnTouchListener {

    @BindView(R.id.front)
    ImageView front;
    @BindView(R.id.back)
    ImageView back;

    private int height;
    private int position;
    /**
     * May be null, in which case touches are still consumed but nothing is notified.
     */
    GameActivityAdapter.SuperFastOnTouchDetect listener;

    public GameActivityViewHolder(Context context, int height, int position, GameActivityAdapter.SuperFastOnTouchDetect listener) {
        super(context);
        this.height = height;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public int itemLayoutId() {
        return R.layout.single_game_activity;
    }

    @Override
    public void setupItemView(View itemView) {
        super.setupItemView(itemView);
        itemView.setOnTouchListener(this);
        // Both width and height are set to the height argument, so the cell is always square
        // inside its AbsListView parent.
        itemView.setLayoutParams(new AbsListView.LayoutParams(height, height));
    }

    @Override
    public void bindValues(ImagesItem item) {
        front.setImageResource(R.drawable.memory);

        back.setImageURI(item.getPhotoUri());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is forwarded, but true is returned for every event, so later move and
        // up events are consumed as well.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if(null!=listener) listener.onTouchElement(position,v);
        }
        return true;
    }

}
