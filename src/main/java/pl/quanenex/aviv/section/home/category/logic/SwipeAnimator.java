/*
 * Entry point that takes a RecyclerView to animate; its body is empty, so calls have no effect.
 */
package pl.quanenex.aviv.section.home.category.logic;

import android.support.v7.widget.RecyclerView;

public class SwipeAnimator {

    public void animateRecyclerView(RecyclerView recyclerView) {
    }
}
