/*
 * A RelativeLayout that shows a TouchImageView filling the layout with a centred progress bar
 * above it, then fills the image from a url. Both constructors call init, which builds the image
 * view and inflates the progress bar from a layout resource. setUrl hands loading to Glide with a
 * bitmap target bound to the image view. Its override hides the progress bar only when a bitmap is
 * actually set, so the spinner stays visible until then.
 */
package pl.quanenex.commons.widget.touchgallery.TouchView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import pl.quanenex.commons.R;
import pl.quanenex.commons.util.log.Logger;

public class UrlTouchImageView extends RelativeLayout {
    private static final Logger LOG = new Logger(UrlTouchImageView.class);
    private static final String TAG = UrlTouchImageView.class.getSimpleName();

    protected TouchImageView mImageView;
    protected ProgressBar mProgressBar;

    protected Context mContext;

    private String url;

    public UrlTouchImageView (Context ctx) {
        // mContext must be assigned before init, because init creates the image view from it.
        super(ctx); mContext = ctx;
        init(ctx);
    }

    public UrlTouchImageView (Context ctx, AttributeSet attrs) {
        super(ctx, attrs); mContext = ctx;
        init(ctx);
    }

    public TouchImageView getImageView () {
        return mImageView;
    }

    protected void init (Context context) {
        mImageView = new TouchImageView(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // MATRIX scale type makes the view draw through its image matrix, which lets the image be
        // moved and scaled freely.
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        mImageView.setVisibility(View.VISIBLE);
        mImageView.setLayoutParams(params);
        // Added first, so the progress bar added next draws on top of it.
        addView(mImageView);

        // Inflated without a parent; its layout params come from getRelativeLayoutCenterParams
        // when it is added.
        mProgressBar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.loading_image_progress, null);
        addView(mProgressBar, getRelativeLayoutCenterParams());
    }

    private RelativeLayout.LayoutParams getRelativeLayoutCenterParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Centres the progress bar over the image.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        return lp;
    }

    /**
     * Loads the image from the given url into the image view
     * and hides the progress bar once the bitmap is set.
     */
    public void setUrl(String url) {
        this.url = url;

        // Glide.with(getContext()) ties the request to that context's lifecycle.
        Glide.with(getContext())
                .load(url)
                .asBitmap()
                .into(new BitmapImageViewTarget(mImageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // super puts the bitmap into mImageView before the spinner is hidden.
                        super.setResource(resource);
                        mProgressBar.setVisibility(View.INVISIBLE);
                    }
                });
    }
}
