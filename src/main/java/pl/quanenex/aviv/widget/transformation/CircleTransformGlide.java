/*
 * Adapts CircleTransform to Glide, ignoring the bitmap pool and target size.
 */
package pl.quanenex.aviv.widget.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that shows an image cropped round, as avatars are.
 */
public class CircleTransformGlide extends BitmapTransformation {

    public CircleTransformGlide(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The result is the input's shorter side squared, whatever outWidth and outHeight ask for.
        return CircleTransform.circleCrop(toTransform);
    }

    @Override
    public String getId() {
        // Glide keys cached transformed images by this id, so it must change if the output
        // changes.
        return CircleTransformGlide.class.getName();
    }
}
