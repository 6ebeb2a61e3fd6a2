/*
 * Base activity for screens that let the user pick a photo from the gallery or camera, crop it,
 * and receive the cropped image Uri. The chooser dialog's buttons reach onClick, which asks the
 * permissions util for gallery access, or for camera and then file access, before the picker
 * manager is started. The picker reports back through onActivityResult and onImagesChosen, which
 * opens the cropping screen. The cropping screen's result returns through onActivityResult and is
 * handed to onCropImageSelected. The dialog field is shared state: chooseImage and takePicture
 * dismiss it, so showImageChooserDialog must run first.
 */
package pl.quanenex.aviv.infrastructure.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.io.File;
import java.util.List;

import pl.quanenex.aviv.AvivApp;
import pl.quanenex.aviv.R;
import pl.quanenex.aviv.section.create_login.dialog.ImageChooserDialog;
import pl.quanenex.aviv.section.image.ImageCroopingActivity;
import pl.quanenex.aviv.utils.image.ImagePickerManager;
import pl.quanenex.aviv.utils.permission.Permission;
import pl.quanenex.aviv.utils.permission.PermissionRequest;

public abstract class PhotoSelectActivity extends AvivActivity implements ImagePickerCallback {
    /**
     * Request codes for the permission requests and the crop screen. Each flow uses its own code
     * so the permissions util and onActivityResult can tell them apart.
     */
    private static final int RC_READ_WRITE_FILES = 1000;
    private static final int RC_READ_PICTURE = 1001;
    private static final int RC_CAMERA = 1002;
    private static final int RC_RESULT = 113;

    /**
     * Receives the cropped image Uri read from the crop screen's result.
     */
    protected abstract void onCropImageSelected(Uri photoUri);

    private ImageChooserDialog dialog;
    private ImagePickerManager imagePickerManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePickerManager = new ImagePickerManager(this);
    }

    public void showImageChooserDialog() {
        dialog = new ImageChooserDialog(this, this);
        dialog.show();
    }

    private void chooseImage() {
        dialog.dismiss();
        imagePickerManager.pickGalleryImage(this);
    }

    private void takePicture() {
        dialog.dismiss();
        imagePickerManager.pickCameraPicture(this);
    }

    @Override
    public void onClick(View v) {
        // Super runs first so the header buttons keep working on these screens.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.choose_photo: {
                PermissionRequest galleryPermissionRequest = new PermissionRequest.Builder(RC_READ_PICTURE, Permission.READ_WRITE_FILE)
                        .onGranted(this::chooseImage)
                        .build();
                AvivApp.daggerComponent.getPermissionsUtil().checkPermission(this, galleryPermissionRequest);
                break;
            }
            case R.id.take_photo: {
                // Camera permission is asked first; once it is granted, file permission is
                // requested, and only then does the camera start.
                PermissionRequest cameraPermissionRequest = new PermissionRequest.Builder(RC_CAMERA, Permission.CAMERA)
                        .onGranted(this::checkReadWriteFilesPermission)
                        .build();
                AvivApp.daggerComponent.getPermissionsUtil().checkPermission(this, cameraPermissionRequest);
                break;
            }
        }
    }

    private void checkReadWriteFilesPermission() {
        PermissionRequest galleryPermissionRequest = new PermissionRequest.Builder(RC_READ_WRITE_FILES, Permission.READ_WRITE_FILE)
                .onGranted(this::takePicture)
                .build();
        AvivApp.daggerComponent.getPermissionsUtil().checkPermission(this, galleryPermissionRequest);
    }

    @Override
    public void onImagesChosen(List<ChosenImage> list) {
        // Only the first chosen image is used; an empty list or a blank path opens nothing.
        if (list.size() > 0 && !TextUtils.isEmpty(list.get(0).getOriginalPath())) {
            File imageFile = new File(list.get(0).getOriginalPath());
            Intent intent = new Intent(this, ImageCroopingActivity.class);
            Uri file = Uri.parse(imageFile.toString());
            intent.putExtra(ImageCroopingActivity.CHOOSEN_IMAGE_KEY, file);
            startActivityForResult(intent, RC_RESULT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed result, whatever its request code, just hides the progress bar.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // gallery picker result
                case Picker.PICK_IMAGE_DEVICE: {
                    // Raw picker results are handed back to the picker manager.
                    imagePickerManager.submitGalleryResult(data);
                    break;
                }
                case RC_RESULT: {
                    Uri photoPath = data.getParcelableExtra(ImageCroopingActivity.CROOPED_IMAGE_KEY);
                    onCropImageSelected(photoPath);
                    break;
                }
                // camera picker result
                case Picker.PICK_IMAGE_CAMERA: {
                    imagePickerManager.submitCameraResult(data);
                    break;
                }
            }
        } else {
            showProgressBar(false);
        }
    }

    @Override
    public void onError(String s) {
        // The picker may call back off the main thread, so the view change is posted to the UI
        // thread.
        runOnUiThread(() -> showProgressBar(false));
    }
}
