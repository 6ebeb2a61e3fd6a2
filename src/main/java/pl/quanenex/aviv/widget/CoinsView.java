/*
 * RelativeLayout that, on each call to setCoinsCountToDisplay, adds that many credit images in a
 * row, each shifted right by a fixed step.
 */
package pl.quanenex.aviv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import pl.quanenex.aviv.R;

public class CoinsView extends RelativeLayout {

    public CoinsView(Context context) {
        super(context);
    }

    public CoinsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoinsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCoinsCountToDisplay(int count){
        // The step is 10 dp converted to pixels and truncated by the int cast: at density 1.5 it
        // is 15 px, so the third coin (i = 2) sits at leftMargin 30.
        int COINS_MARGIN_LEFT = (int)(1 * 10 * getContext().getResources().getDisplayMetrics().density);
        for(int i=0; i<count; i++) {
            int currentLeft = i * COINS_MARGIN_LEFT;

            ImageView image = new ImageView(getContext());
            image.setImageResource(R.drawable.credit);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = currentLeft;
            image.setLayoutParams(layoutParams);
            // Views are added alongside any already present, so a second call adds its coins to
            // those of the first; a count of zero or less adds nothing.
            addView(image);
        }
    }
}
