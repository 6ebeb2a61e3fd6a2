/*
 * Shows toasts built from a custom layout, with a text and an optional image, placed at the bottom
 * centre of the screen. All four public overloads funnel into one private builder; the resource
 * overloads resolve the string first, and the overloads without an image pass 0.
 */
package pl.quanenex.commons.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import pl.quanenex.commons.R;

public class ToastUtil {

    private ToastUtil() {

    }

    private static void showCustomToast(Context context, int duration, String message, int imageRes) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, because the toast takes the root as its own view.
        View toastRoot = inflater.inflate(R.layout.custom_toast_layout, null);
        final Toast toast = new Toast(context);

        TextView tv = (TextView) toastRoot.findViewById(R.id.custom_toast_text);
        tv.setText(message);

        // Only a positive resource id shows the image; otherwise the image view keeps the
        // visibility set in the layout.
        if (imageRes > 0) {
            ImageView imageView = (ImageView) toastRoot.findViewById(R.id.custom_toast_image);

            imageView.setImageResource(imageRes);
            imageView.setVisibility(View.VISIBLE);
        }

        final Resources appResources = context.getResources();
        final float scale = appResources.getDisplayMetrics().density;
        // Offsets the toast 30 density-independent pixels from the bottom, which is 60 pixels at
        // density 2.0.
        final int fromBottom = (int) (30 * scale);

        toast.setView(toastRoot);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, fromBottom);
        toast.setDuration(duration);
        toast.show();
    }

    public static void showCustomToast(Context context, int duration, String message) {
        showCustomToast(context, duration, message, 0);
    }

    public static void showCustomToastWithImage(Context context, int duration, String message,
                                                int imageRes) {
        showCustomToast(context, duration, message, imageRes);
    }

    public static void showCustomToast(Context context, int duration, int messageStringRes) {
        showCustomToast(context, duration, context.getString(messageStringRes), 0);
    }

    public static void showCustomToastWithImage(Context context, int duration, int messageStringRes,
                                                int imageRes) {
        showCustomToast(context, duration, context.getString(messageStringRes), imageRes);
    }
}
