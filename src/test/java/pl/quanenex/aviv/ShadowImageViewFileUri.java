package pl.quanenex.aviv;

import android.content.ContentResolver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The host's part: ImageView decodes a file Uri with ImageDecoder, which Robolectric's default
 * graphics cannot do from a file descriptor; this run decodes the file as Android's older
 * releases did, and hands every other Uri on.
 */
@Implements(ImageView.class)
public class ShadowImageViewFileUri extends ShadowView {
    @RealObject
    private ImageView imageView;

    @Implementation
    protected Drawable getDrawableFromUri(Uri uri) {
        // Only file Uris are decoded here; content and resource Uris take ImageView's own path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // Drawable.createFromPath returns null when the file cannot be decoded.
            return Drawable.createFromPath(uri.getPath());
        }
        // @Direct calls the real method, not this shadow, so the call does not loop.
        return reflector(ImageViewReflector.class, imageView).getDrawableFromUri(uri);
    }

    @ForType(ImageView.class)
    interface ImageViewReflector {
        @Direct
        Drawable getDrawableFromUri(Uri uri);
    }
}
