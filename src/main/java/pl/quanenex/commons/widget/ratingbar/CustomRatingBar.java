/*
 * Shows an integer rating as a row of equally weighted star views, where each star's id and tag
 * equal its index. While tapping is enabled, touching or clicking star k paints stars 0 to k
 * active and the rest inactive, and sets the rating to k plus 1. setRating clamps to the star
 * count and repaints through setRateImages.
 */
package pl.quanenex.commons.widget.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import pl.quanenex.commons.R;

public class CustomRatingBar extends LinearLayout {
	private int activeImageResource = R.drawable.star_on;
	private int inactiveImageResource = R.drawable.star_off;

	private int rateStarsNumber = 5;
	private int rate = 0;

	private boolean clickable = true;

	public CustomRatingBar(final Context context) {
		super(context);
		setImages();
	}

	public CustomRatingBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read before setImages so the stars start with the resolved inactive
		// drawable, which falls back to star_off.
		getAttributes(context, attrs, 0);
		setImages();
	}

	protected void getAttributes(final Context context, final AttributeSet attrs, final int defStyle) {

		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBar, defStyle, 0);
		activeImageResource = a.getResourceId(R.styleable.RatingBar_src_active, R.drawable.star_on);
		inactiveImageResource = a.getResourceId(R.styleable.RatingBar_src_inactive, R.drawable.star_off);
		a.recycle();
	}

	private void setImages() {
		removeAllViews();

		for (int i = 0; i < rateStarsNumber; i++) {
			// Setup Star for LinearLayout
			final CustomStar tempImageView = new CustomStar(getContext());
			final LinearLayout.LayoutParams lp = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, 1.0f);
			tempImageView.setLayoutParams(lp);
			tempImageView.setBackgroundResource(inactiveImageResource);
			tempImageView.setTag(i);
			// The id equals the index so the listeners and setRateImages can find star j with
			// findViewById(j).
			tempImageView.setId(i);
			tempImageView.setClickable(true);
			tempImageView
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(final View v) {
							if (clickable) {
								final int selectedId = v.getId();
								final LinearLayout ll = (LinearLayout) v.getParent();
								for (int j = 0; j < rateStarsNumber; j++) {
									if (j <= selectedId) {
										ll.findViewById(j)
												.setBackgroundResource(activeImageResource);
									} else {
										ll.findViewById(j)
												.setBackgroundResource(inactiveImageResource);
									}
								}

								// Ids start at zero, so tapping the third star (id 2) gives a
								// rating of 3.
								rate = selectedId + 1;
							}
						}
					});

			tempImageView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(final View v, final MotionEvent event) {
					if (clickable) {
						final int selectedId = v.getId();
						final LinearLayout ll = (LinearLayout) v.getParent();
						for (int j = 0; j < rateStarsNumber; j++) {
							if (j <= selectedId) {
								ll.findViewById(j)
										.setBackgroundResource(activeImageResource);
							} else {
								ll.findViewById(j)
										.setBackgroundResource(inactiveImageResource);
							}
						}

						rate = selectedId + 1;
					}
					// Returning false passes the touch on to the click listener, which repeats the
					// same repaint. Because this runs on every touch event, the stars light up as
					// soon as they are pressed.
					return false;
				}
			});

			// Add Star to LinearLayout
			addView(tempImageView);

		}
	}

	/**
	 * Stars with an index below rate become active, so a rate of 0 or less leaves all of them
	 * inactive.
	 */
	private void setRateImages() {

		for (int j = 0; j < rateStarsNumber; j++) {
			final View star = findViewById(j);
			if (j < rate) {
				star.setBackgroundResource(activeImageResource);
			} else if (star != null) {
				star.setBackgroundResource(inactiveImageResource);
			}
		}
	}

	/**
	 * Only stores the resource; the stars change at the next repaint, through setRating or a tap.
	 */
	public void setInactiveImageResource(final int resourceId) {
		inactiveImageResource = resourceId;
	}

	public void setActiveImageResource(final int resourceId) {
		activeImageResource = resourceId;
	}

	/**
	 * Only the upper bound is clamped: with 5 stars, 7 becomes 5, while negative values are kept
	 * as they are.
	 */
	public void setRating(final int newRate) {
		if (newRate > rateStarsNumber) {
			rate = rateStarsNumber;
		} else {
			rate = newRate;
		}

		setRateImages();
	}

	public int getRating() {
		return rate;
	}

	/**
	 * When false, taps leave the stars and the rating unchanged, but setRating still works.
	 */
	public void setRatingbarClickable(final boolean clickable) {
		this.clickable = clickable;
	}
}
