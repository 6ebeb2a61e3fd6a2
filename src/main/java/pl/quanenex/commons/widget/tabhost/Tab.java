/*
 * Builds a tab indicator: a vertical, centred LinearLayout whose height comes from a dimension
 * resource and whose share of the tab bar comes from its layout weight. The with methods store the
 * background, text size and text colour and return the same tab for chaining. build then adds one
 * bold, centred label using the stored values, so it must be called last.
 */
package pl.quanenex.commons.widget.tabhost;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Tab extends LinearLayout {
	private ColorStateList tabTextColor;
	private int tabTextSize;

	public Tab(final Context ctx, final int tabHeight, final float weight) {
		super(ctx);
		setup(tabHeight, weight);
	}

	private void setup(final int tabHeight, final float weight) {
		this.setOrientation(LinearLayout.VERTICAL);
		final LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(tabHeight));
		layoutParams.weight = weight;
		this.setLayoutParams(layoutParams);
		this.setGravity(Gravity.CENTER);
	}

	public Tab withBackground(final int tabBackground) {
		setBackgroundResource(tabBackground);
		return this;
	}

	/**
	 * Takes a dimension resource id, which is resolved only later in createTabLabel.
	 */
	public Tab withTextSize(final int tabTextSize) {
		this.tabTextSize = tabTextSize;
		return this;
	}

	public Tab withTextColor(final int tabTextColor) {
		this.tabTextColor = getResources().getColorStateList(tabTextColor);
		return this;
	}

	public Tab build(final String label) {
		addView(createTabLabel(label));
		return this;
	}

	private TextView createTabLabel(final String label) {
		final TextView textView = new TextView(getContext());
		textView.setText(label);
		textView.setGravity(Gravity.CENTER);
		textView.setBackgroundColor(Color.TRANSPARENT);
		textView.setTextColor(tabTextColor);
		textView.setTypeface(null, Typeface.BOLD);
		// getDimension already returns pixels, so the size is set in px to avoid scaling it a
		// second time.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(tabTextSize));
		textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		return textView;
	}
}
