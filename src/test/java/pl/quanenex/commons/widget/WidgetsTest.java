/*
 * Builds commons widgets in code with the application context and checks their behaviour. The
 * checks cover AspectView measuring, CustomRatingBar's children, CheckableTextView's drawable
 * state, MultiSelectionSpinnerAdapter keeping selections across refreshData, and BaseViewHolder's
 * string formatting. Two small private subclasses, Selection and Holder, expose the protected
 * methods of the adapter and the holder. Their view-building methods return null or do nothing,
 * because the tests never inflate rows.
 */
package pl.quanenex.commons.widget;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import pl.quanenex.commons.R;
import pl.quanenex.commons.widget.adapter.MultiSelectionSpinnerAdapter;
import pl.quanenex.commons.widget.holder.BaseViewHolder;
import pl.quanenex.commons.widget.ratingbar.CustomRatingBar;
import pl.quanenex.commons.widget.textview.CheckableTextView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void widgetsMadeInCode() {
        AspectView aspect = new AspectView(context);
        // Exactly 200 wide, with height left open: built without attributes, the view measures as
        // tall as it is wide, so its height is 200.
        aspect.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(200, aspect.getMeasuredHeight());

        CustomRatingBar rating = new CustomRatingBar(context);
        rating.setRating(3);
        // The bar holds five children whatever rating is set, here 3.
        assertEquals(5, rating.getChildCount());
    }

    @Test
    public void checkedStateReachesSelectors() {
        // The constructor needs an AttributeSet, so an empty one is built.
        CheckableTextView text = new CheckableTextView(context, Robolectric.buildAttributeSet().build());
        text.setChecked(true);
        // After setChecked(true), state_checked appears in the drawable state, so selectors keyed
        // on it switch. After setChecked(false) it is gone.
        assertTrue(Arrays.stream(text.getDrawableState()).anyMatch(state -> state == android.R.attr.state_checked));
        text.setChecked(false);
        assertFalse(Arrays.stream(text.getDrawableState()).anyMatch(state -> state == android.R.attr.state_checked));
    }

    @Test
    public void selectionFollowsRefreshedData() {
        // Trace: toggling position 1 selects "b". Refreshing to [b, c, d] moves "b" to position 0
        // and keeps it selected, which shows selection follows the item, not its position.
        // Toggling position 2 then selects "d", and "c" stays unselected.
        Selection adapter = new Selection(new ArrayList<>(Arrays.asList("a", "b")));
        adapter.toggle(1);
        adapter.refreshData(new ArrayList<>(Arrays.asList("b", "c", "d")));
        adapter.toggle(2);
        assertTrue(adapter.getCheckedByPosition(0));
        assertFalse(adapter.getCheckedByPosition(1));
        assertEquals(new HashSet<>(Arrays.asList("b", "d")), adapter.getAllSelectedItems());
    }

    @Test
    public void holderFormatsWithArguments() {
        Holder holder = new Holder(context);
        assertEquals("1 of 2", holder.format("%d of %d", 1, 2));
        // The resource-id overload formats the string resource number_of_prizes with 3, giving "3
        // prizes".
        assertEquals("3 prizes", holder.format(R.string.number_of_prizes, 3));
    }

    /**
     * toggle reaches the protected changeItemSelection. The holder factories return null because
     * no views are built here.
     */
    private static class Selection extends MultiSelectionSpinnerAdapter<String> {
        Selection(List<String> data) {
            super(RuntimeEnvironment.getApplication(), data);
        }

        void toggle(int position) {
            changeItemSelection(position);
        }

        @Override
        protected BaseViewHolder getHeaderViewHolder(int position) {
            return null;
        }

        @Override
        protected BaseViewHolder getListItemViewHolder(int position) {
            return null;
        }
    }

    /**
     * Only the two getString overloads are under test, so bindValues does nothing and the layout
     * id is 0.
     */
    private static class Holder extends BaseViewHolder<String> {
        Holder(Context context) {
            super(context);
        }

        String format(String pattern, Object... arguments) {
            return getString(pattern, arguments);
        }

        String format(int stringId, Object... arguments) {
            return getString(stringId, arguments);
        }

        @Override
        public void bindValues(String item) {
        }

        @Override
        public int itemLayoutId() {
            return 0;
        }
    }
}
