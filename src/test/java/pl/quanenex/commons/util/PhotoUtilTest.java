/*
 * Checks that PhotoUtil turns photos by their EXIF orientation tag. A 40×30 bitmap, red on its
 * left half and blue on the right, is saved as a JPEG with orientation 3 (rotate 180) or 7
 * (transverse) written into its EXIF. rotateBitmapIfNeeded turns a given bitmap by the file's tag
 * and gives exact pixels. getRotateBitmap returns JPEG bytes, whose colours are read through
 * red().
 */
package pl.quanenex.commons.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

/** Turns need real pixels: Robolectric's native graphics. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class PhotoUtilTest {

    @Test
    public void photosAreTurnedByTheirExifOrientation() throws Exception {
        Bitmap leftRed = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(leftRed);
        canvas.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Red covers x 0 to 20 across the full height, so the halves meet at x = 20.
        canvas.drawRect(0, 0, 20, 30, red);

        // upside down: the red half ends on the right
        Bitmap turned = PhotoUtil.rotateBitmapIfNeeded(leftRed, photo(leftRed, 3).getPath());
        // After a half turn, x = 5 falls in the former right half (blue) and x = 35 in the former
        // left half (red).
        assertEquals(Color.BLUE, turned.getPixel(5, 15));
        assertEquals(Color.RED, turned.getPixel(35, 15));
        byte[] jpeg = PhotoUtil.getRotateBitmap(photo(leftRed, 3), 30, 40);
        assertEquals(Color.RED, red(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length), 35, 15));

        // mirrored and turned: the red half ends at the bottom
        jpeg = PhotoUtil.getRotateBitmap(photo(leftRed, 7), 30, 40);
        Bitmap transverse = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // The transverse turn swaps the sides: the 40×30 source becomes 30 wide and 40 tall. The
        // red half that began on the left ends at the bottom, so y = 35 is red and y = 5 is blue.
        assertEquals(30, transverse.getWidth());
        assertEquals(Color.BLUE, red(transverse, 15, 5));
        assertEquals(Color.RED, red(transverse, 15, 35));
    }

    private static File photo(Bitmap bitmap, int orientation) throws Exception {
        // Each call writes a new temporary file in the app's cache directory.
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream output = new FileOutputStream(file)) {
            // Quality 100 keeps the JPEG colours close to pure red and blue.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        // saveAttributes rewrites the file so that the orientation tag is actually stored.
        exif.saveAttributes();
        return file;
    }

    /** The pixel as pure red or blue, whichever is nearer, as JPEG shifts colours a little. */
    private static int red(Bitmap bitmap, int x, int y) {
        int pixel = bitmap.getPixel(x, y);
        // For example, a decoded pixel of (250, 3, 8) has more red than blue and counts as RED.
        return Color.red(pixel) > Color.blue(pixel) ? Color.RED : Color.BLUE;
    }
}
