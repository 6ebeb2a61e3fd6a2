/*
 * Light, title-less dialog showing the image-source layout; the choose-photo and take-photo
 * buttons share one listener, which can tell them apart by the clicked view's id.
 */
package pl.quanenex.aviv.section.create_login.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import pl.quanenex.aviv.R;

public class ImageChooserDialog extends Dialog {

    public ImageChooserDialog(Context context, View.OnClickListener listener) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        setContentView(R.layout.dialog_choose_image);
        findViewById(R.id.choose_photo).setOnClickListener(listener);
        findViewById(R.id.take_photo).setOnClickListener(listener);
    }
}
