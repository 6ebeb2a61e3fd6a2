/*
 * Gets an image URI as an extra, decodes the file behind it into a bitmap and shows it in a
 * zoomable view. When the crop button is pressed, it maps the view's visible rectangle back into
 * bitmap coordinates through the inverse of the view's image matrix and cuts that region out. It
 * then writes the region as JPEG into the cache directory and returns its URI as the result before
 * finishing. onCreate relies on getExtras having already set choosenImage.
 */
package pl.quanenex.aviv.section.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.togoto.imagezoomcrop.L;
import io.togoto.imagezoomcrop.Utils;
import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.commons.widget.touchgallery.TouchView.TouchImageView;

/**
 * Shows the chosen picture to zoom and move; "crop" keeps what is in view and returns it as a file.
 */
public class ImageCroopingActivity extends AvivActivity {
    public static final String CHOOSEN_IMAGE_KEY = "choosen_image";
    public static final String CROOPED_IMAGE_KEY = "crooped_image";
    private static final String CROOPED_FILE_NAME = "crooped_image.jpg";
    private static final int JPEG_QUALITY = 90;

    private Uri choosenImage;
    private Bitmap source;
    private TouchImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_crooping);
        showHeaderBackButton();
        imageView = (TouchImageView) findViewById(R.id.image_view);
        // Decodes the file at full size, so crop coordinates are in the file's own pixels.
        source = BitmapFactory.decodeFile(choosenImage.getPath());
        imageView.setImageBitmap(source);
        findViewById(R.id.button_crop).setOnClickListener(this);
    }

    @Override
    protected void getExtras(Bundle bundle) {
        choosenImage = bundle.getParcelable(CHOOSEN_IMAGE_KEY);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_crop) {
            crop();
        } else {
            super.onClick(v);
        }
    }

    private void crop() {
        RectF visible = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
        Matrix viewToImage = new Matrix();
        // Inverting the image matrix turns view coordinates into bitmap coordinates; e.g. at 2x
        // zoom with no pan, a 500x500 view maps to the top-left 250x250 of the bitmap.
        imageView.getImageMatrix().invert(viewToImage);
        viewToImage.mapRect(visible);
        // Clips the region to the bitmap. If the view shows none of the bitmap, or less than one
        // pixel in either direction, the whole bitmap is used, so createBitmap never gets an empty
        // or out-of-range region.
        if (!visible.intersect(0, 0, source.getWidth(), source.getHeight()) || visible.width() < 1 || visible.height() < 1) {
            visible.set(0, 0, source.getWidth(), source.getHeight());
        }
        // Casting truncates the float edges, e.g. a left of 10.7 and a width of 99.6 give x 10 and
        // width 99.
        Bitmap cropped = Bitmap.createBitmap(source, (int) visible.left, (int) visible.top,
                (int) visible.width(), (int) visible.height());
        // The file name is fixed, so each crop overwrites the previous one.
        File file = new File(getCacheDir(), CROOPED_FILE_NAME);
        try (FileOutputStream output = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, output);
            setResult(Activity.RESULT_OK, new Intent().putExtra(CROOPED_IMAGE_KEY, Utils.getImageUri(file.getPath())));
        } catch (IOException e) {
            L.e(e);
        }
        // Runs even when writing fails; in that case the activity finishes without having set
        // RESULT_OK.
        finish();
    }
}
