/*
 * Loads fonts from the assets/fonts folder and caches each Typeface by file name in a static table
 * shared by all callers, so later calls for a name that loaded reuse the cached object.
 */
package pl.quanenex.commons.widget;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.util.Hashtable;
import java.util.Map;

import pl.quanenex.commons.util.log.Logger;

public class TypeFaceProvider {

    private static final Logger LOG = new Logger(TypeFaceProvider.class);

    public static final String FONTS_FOLDER = "fonts";

    private static Map<String, Typeface> cacheTypeFaces = new Hashtable<>();

    /**
     * Resolves the string resource to a file name, then takes the cached path below.
     */
    public static Typeface getTypeFace(Context context, int fontNameWithExtention) {

        return getTypeFace(context, context.getString(fontNameWithExtention));
    }

    /**
     * Creates typeface instance from assets file. Files must be in assets/fonts directory.
     * @return null if could not create typeface
     */
    public static Typeface getTypeFace(Context context, String fontNameWithExtention) {

        // Read outside the lock; the Hashtable synchronizes each get and put on its own.
        Typeface typeFace = cacheTypeFaces.get(fontNameWithExtention);

        if (typeFace == null) {
            synchronized (cacheTypeFaces) {
                try {
                    final String fontPath = FONTS_FOLDER + File.separator + fontNameWithExtention;
                    typeFace = Typeface.createFromAsset(context.getAssets(), fontPath);
                    cacheTypeFaces.put(fontNameWithExtention, typeFace);
                } catch (Exception e) {
                    // A failed load is logged and nothing is cached, so the method returns null
                    // and the next call for that name tries again.
                    LOG.e(e, "Could not get typeface '%s'", fontNameWithExtention);
                }
            }
        }

        return typeFace;
    }
}
