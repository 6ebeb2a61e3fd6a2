/*
 * Feeds a ViewPager with one PrizeFragment per page, built from a prize list that the constructor,
 * setGame or setList supplies. getCount and getItem read the same list, so with several prizes the
 * pages cycle through them without end.
 */
package pl.quanenex.aviv.section.prizes.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import pl.quanenex.aviv.section.prizes.PrizeFragment;
import pl.quanenex.aviv.section.prizes.logic.Game;
import pl.quanenex.aviv.section.prizes.logic.OnShowPrevNextMedia;
import pl.quanenex.aviv.section.prizes.logic.Prize;

/**
 * Adapter for ViewPager
 */
public class PrizesFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Prize> list;
    private OnShowPrevNextMedia callback;
    private Game game;

    public PrizesFragmentAdapter(FragmentManager fm, Game game, OnShowPrevNextMedia callback) {
        super(fm);
        setGame(game);
        this.callback = callback;
    }

    public void setList(List<Prize> list) {
        this.list = list;
    }

    public void setGame(Game game) {
        this.game = game;
        // A game whose prize list is null leaves the current list as it was.
        if(game != null && game.getPrizes() != null){
            list = game.getPrizes();
        }
    }

    @Override
    public Fragment getItem(int position) {
        Prize item = null;
        if (list != null) {
            // Wraps the page index onto the list: with 3 prizes, page 7 gives 7 % 3 = 1, the
            // second prize.
            item = list.get(position % list.size());
        }
        return PrizeFragment.getNewInstance(item, callback, list.size());
    }

    @Override
    public int getCount() {
        // More than one prize reports Integer.MAX_VALUE pages so swiping never reaches an end; one
        // prize gives one page, and no list gives none.
        return list != null ? (list.size() > 1 ? Integer.MAX_VALUE : list.size()) : 0;
    }

}
