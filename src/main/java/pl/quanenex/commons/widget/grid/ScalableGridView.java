/*
 * Lays adapter item views out as a grid: a vertical stack of horizontal rows, each holding up to
 * maxElements views that share the row's width equally. setAdapter rebuilds all the rows at once,
 * so later adapter changes appear only after calling it again. Each item view is tagged with its
 * position and kept in a position-to-view map. That map drives the check state and lets onClick
 * report clicks to the item click listener.
 */
package pl.quanenex.commons.widget.grid;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.quanenex.commons.R;
import pl.quanenex.commons.util.log.Logger;

public class ScalableGridView extends LinearLayout implements
		View.OnClickListener {
	private static final Logger LOG = new Logger(ScalableGridView.class);

	private View rootView;

	private ListAdapter adapter;

	private int screenWidth;

	private int choiceMode;

	private Map<Integer, View> mapViews;

	/**
	 * Items per row: 3 unless the maxElements attribute sets it. It must be positive, because zero
	 * makes the modulo in createViewsFromAdapter throw ArithmeticException.
	 */
	private int mMaxElements = 3;

	private AdapterView.OnItemClickListener onItemClickListener;

	public ScalableGridView(final Context context) {
		super(context);
		init(context, null);
	}

	public ScalableGridView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * The three-argument LinearLayout constructor exists only from API 11, which is why this
	 * constructor carries the target annotation.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ScalableGridView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	protected void init(final Context context, final AttributeSet attrs) {
		this.screenWidth = getScreenWidth(context);
		if (attrs != null) {
			final TypedArray array = context.obtainStyledAttributes(attrs,
					R.styleable.ScalableGridView);
			mMaxElements = array.getInteger(
					R.styleable.ScalableGridView_maxElements,
					getMaxElements());
			array.recycle();
		}
		this.mapViews = new HashMap<Integer, View>();
		setChoiceMode(AbsListView.CHOICE_MODE_NONE);
		setOrientation(LinearLayout.VERTICAL);
	}

	public Map<Integer, View> getMapViews() {
		return mapViews;
	}

	@SuppressWarnings("deprecation")
	private int getScreenWidth(final Context context) {
		final WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		final Display display = wm.getDefaultDisplay();
		return display.getWidth();
	}

	public void setChoiceMode(final int choiceMode) {
		this.choiceMode = choiceMode;
	}

	public void setAdapter(final ListAdapter baseAdapter) {
		this.adapter = baseAdapter;
		createViewsFromAdapter();
	}

	private void createViewsFromAdapter() {
		// Clearing first lets setAdapter run repeatedly without leaving old rows or stale
		// positions behind.
		mapViews.clear();
		removeAllViews();
		LinearLayout horizontalRow = createHorizontalRow(getContext());
		addView(horizontalRow);
		for (int i = 0; i < adapter.getCount(); i++) {
			// The row is passed as parent so the adapter can give the view LinearLayout params,
			// which getParams then casts to.
			final View view = adapter.getView(i, null, horizontalRow);
			final LinearLayout.LayoutParams params = getParams(view);
			view.setLayoutParams(params);
			view.setOnClickListener(this);
			view.setTag(R.id.tag_position, i);
			view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			mapViews.put(i, view);

			// Start a new row every mMaxElements items
			final int mod = i % mMaxElements;
			// With maxElements 3, i = 0, 3 and 6 each open a new row, so items 0-2, 3-5 and 6 land
			// in three successive rows.
			if (mod == 0) {
				horizontalRow = createHorizontalRow(getContext());
				addView(horizontalRow);
			}
			horizontalRow.addView(view);

		}
	}

	/**
	 * Weight 1 on every item splits a row's width equally among its views; override this method to
	 * size items differently.
	 */
	protected LinearLayout.LayoutParams getParams(final View view) {
		final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		params.weight = 1.0f;
		return params;
	}

	protected LinearLayout createHorizontalRow(final Context ctx) {
		final LinearLayout rowLayout = new LinearLayout(ctx);
		rowLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		return rowLayout;
	}

	private int getViewWidth(final View view) {
		int result = 0;
		result += view.getMeasuredWidth();
		final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view
				.getLayoutParams();
		if (lp != null) {
			result += lp.leftMargin;
			result += lp.rightMargin;
		}
		return result;
	}

	/**
	 * Does nothing when the position has no view or when its view is not Checkable.
	 */
	public void setItemChecked(final int position, final boolean value) {
		final View view = mapViews.get(position);
		if (view != null && view instanceof Checkable) {
			((Checkable) view).setChecked(value);
		}
	}

	/**
	 * Walks positions 0 to adapter count minus one, so checked views at positions 1 and 4 give [1,
	 * 4]. setAdapter must have been called first.
	 */
	public List<Integer> getCheckedPositions() {
		final List<Integer> checkedPositions = new ArrayList<Integer>();
		for (int i = 0; i < adapter.getCount(); i++) {
			final View view = mapViews.get(i);
			if (view != null && view instanceof Checkable) {
				if (((Checkable) view).isChecked()) {
					checkedPositions.add(i);
				}
			}
		}
		return checkedPositions;
	}

	public void setOnItemClickListener(final AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void onClick(final View view) {
		// Only views tagged in createViewsFromAdapter are reported. The AdapterView argument is
		// null and the id is 0, so listeners must rely on the position.
		if (onItemClickListener != null && view.getTag(R.id.tag_position) != null) {
			final Integer pos = (Integer) view.getTag(R.id.tag_position);
			onItemClickListener.onItemClick(null, view, pos, 0L);
		}
	}

	public int getMaxElements() {
		return mMaxElements;
	}

	public ListAdapter getAdapter() {
		return adapter;
	}
}
