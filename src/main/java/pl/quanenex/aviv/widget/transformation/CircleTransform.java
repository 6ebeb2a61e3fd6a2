/*
 * Turns a bitmap or an image file into a round bitmap, transparent outside the circle, the size of
 * its shorter side.
 */
package pl.quanenex.aviv.widget.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;

/**
 * Crops a picture to the largest circle in its middle.
 */
public class CircleTransform {

    public static Bitmap circleCrop(Uri localFile) {
        // decodeFile yields null for an unreadable file, which the other overload passes back as
        // null.
        return circleCrop(BitmapFactory.decodeFile(localFile.getPath()));
    }

    public static Bitmap circleCrop(Bitmap source) {
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        // Centers the square: a 300x200 image gives size 200, x 50, y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float radius = size / 2f;
        // The new ARGB_8888 bitmap starts transparent, so only the circle filled through the
        // shader shows the picture.
        new Canvas(result).drawCircle(radius, radius, radius, paint);
        return result;
    }
}
