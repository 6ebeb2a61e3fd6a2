/* Stand-in for ExoPlayer 1.x's VideoSurfaceView (a renderer, not rebuilt): a SurfaceView that keeps the video's aspect ratio. */
package com.google.android.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class VideoSurfaceView extends SurfaceView {
    private float videoAspectRatio;
    private boolean cropVideo;

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoWidthHeightRatio(float widthHeightRatio) {
        if (videoAspectRatio != widthHeightRatio) {
            videoAspectRatio = widthHeightRatio;
            requestLayout();
        }
    }

    public void setCropVideo(boolean cropVideo) {
        this.cropVideo = cropVideo;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (videoAspectRatio > 0 && height > 0) {
            boolean wider = width > height * videoAspectRatio;
            if (wider != cropVideo) {
                width = (int) (height * videoAspectRatio);
            } else {
                height = (int) (width / videoAspectRatio);
            }
        }
        setMeasuredDimension(width, height);
    }
}
