/*
 * Wraps a multipicker library so an activity can take a photo or choose a gallery image and later
 * pass the returned Intent back. Each pick call builds a new picker with the shared callback, a
 * 1000×1000 size limit and a cache location, then launches it. The matching submit call must come
 * afterwards on this same instance, because it uses the picker that the last pick created.
 */
package pl.quanenex.aviv.utils.image;

import android.app.Activity;
import android.content.Intent;

import com.kbeanie.multipicker.api.CacheLocation;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;

public class ImagePickerManager {

    private static final int MAX_DIMENSION = 1000;

    private ImagePicker imagePicker;
    private CameraImagePicker cameraPicker;

    private ImagePickerCallback imagePickerCallback;

    private String pickerPath;

    public ImagePickerManager(ImagePickerCallback imagePickerCallback) {

        this.imagePickerCallback = imagePickerCallback;
    }

    public void pickCameraPicture(Activity context) {

        cameraPicker = new CameraImagePicker(context);

        cameraPicker.setImagePickerCallback(imagePickerCallback);
        cameraPicker.ensureMaxSize(MAX_DIMENSION, MAX_DIMENSION);
        cameraPicker.setCacheLocation(CacheLocation.EXTERNAL_CACHE_DIR);

        // The capture path that pickImage returns is kept so that submitCameraResult can rebuild
        // the picker state with it before submitting.
        pickerPath = cameraPicker.pickImage();
    }

    public void pickGalleryImage(Activity context) {

        imagePicker = new ImagePicker(context);

        imagePicker.setImagePickerCallback(imagePickerCallback);
        imagePicker.ensureMaxSize(MAX_DIMENSION, MAX_DIMENSION);
        imagePicker.setCacheLocation(CacheLocation.EXTERNAL_STORAGE_APP_DIR);
        imagePicker.pickImage();
    }

    public void submitCameraResult(Intent data) {

        // cameraPicker is only set by pickCameraPicture, so that call must happen first on this
        // instance. reinitialize restores the saved path so the picker can locate the captured
        // file.
        cameraPicker.reinitialize(pickerPath);
        cameraPicker.submit(data);
    }

    public void submitGalleryResult(Intent data) {

        imagePicker.submit(data);
    }

}
