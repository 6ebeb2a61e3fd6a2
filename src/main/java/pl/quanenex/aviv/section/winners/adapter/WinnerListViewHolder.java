/*
 * Draws one row of the winners list from a WinnerItem on the single_winner_list_item layout,
 * showing the avatar, prize name, full name and date.
 */
package pl.quanenex.aviv.section.winners.adapter;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.section.winners.model.WinnerItem;
import pl.quanenex.commons.widget.holder.BaseViewHolder;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class WinnerListViewHolder extends BaseViewHolder<WinnerItem> {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.prize_info)
    FontableTextView prizeInfo;
    @BindView(R.id.prize_winner_name)
    FontableTextView prizeWinnerName;
    @BindView(R.id.prize_winner_date)
    FontableTextView prizeWinnerDate;

    public WinnerListViewHolder(Context context) {
        super(context);
    }

    @Override
    public int itemLayoutId() {
        return R.layout.single_winner_list_item;
    }

    @Override
    public void bindValues(WinnerItem winnerItem) {
        // Glide loads the avatar asynchronously into the row's image with a cross-fade, using the
        // holder's context.
        Glide.with(context).load(winnerItem.getAvatar()).crossFade().into(image);
        prizeInfo.setText(winnerItem.getPrizeName());
        // Uses the same name format as the detail screen: first and last name joined by one space.
        prizeWinnerName.setText(String.format("%s %s", winnerItem.getFirstName(), winnerItem.getLastName()));
        prizeWinnerDate.setText(winnerItem.getDate());
    }
}
