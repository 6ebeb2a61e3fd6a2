package pl.quanenex.commons.widget.ratingbar;

import android.content.Context;
import android.widget.ImageView;

/**
 * One star of CustomRatingBar; its background shows the active or inactive image.
 */
public class CustomStar extends ImageView {

    public CustomStar(Context context) {
        super(context);
        // Keeps the star's bounds to the image's aspect ratio.
        setAdjustViewBounds(true);
    }
}
