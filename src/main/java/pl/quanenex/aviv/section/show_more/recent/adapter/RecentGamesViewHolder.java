/*
 * Binds one GameItem to a recent-game row, with the prize name as the title and the winner,
 * user-best, pursuit, average and fastest answer times as formatted text.
 * RecentGamesViewHolder_ViewBinding fills the fields from the layout named by itemLayoutId. The
 * expandable section and its toggle button are bound, but this class sets no values on them.
 */
package pl.quanenex.aviv.section.show_more.recent.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.section.show_more.model.GameItem;
import pl.quanenex.commons.widget.holder.BaseViewHolder;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class RecentGamesViewHolder extends BaseViewHolder<GameItem> {

    public RecentGamesViewHolder(Context context) {
        super(context);
    }

    @Override
    public int itemLayoutId() {
        return R.layout.single_recent_game_item;
    }

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.expandable_toggle_button)
    RelativeLayout expandableToggleButton;
    @BindView(R.id.winners_time_tv)
    FontableTextView winnersTimeTv;
    @BindView(R.id.your_best_time_tv)
    FontableTextView yourBestTimeTv;
    @BindView(R.id.pursuit_tv)
    FontableTextView pursuitTv;
    @BindView(R.id.average_answer_time_tv)
    FontableTextView averageAnswerTimeTv;
    @BindView(R.id.fastes_answer_tv)
    FontableTextView fastesAnswerTv;
    @BindView(R.id.expandable)
    LinearLayout expandable;

    @Override
    public void bindValues(GameItem object) {
        // getUserSessionPrize() must be non-null here. The pursuit line also needs both scores
        // set, since GameItem unboxes them.
        text.setText(object.getUserSessionPrize().getName());
        winnersTimeTv.setText(object.formatedWinnerTime());
        yourBestTimeTv.setText(object.formatedYourBestTime());
        pursuitTv.setText(object.getFormatedPursuit());
        averageAnswerTimeTv.setText(object.formatedAvgAnswerTime());
        fastesAnswerTv.setText(object.formatedFastestAnswerTime());
    }
}
