/*
 * Player listener that restarts the video at position 0 whenever playback ends, so with
 * playWhenReady still true the clip keeps looping. It also keeps the surface view's aspect ratio
 * in step with the size the player reports.
 */
package pl.quanenex.aviv.player;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.VideoSurfaceView;

public class VideoLooper implements VideoPlayer.Listener {

    private VideoSurfaceView surfaceView;

    private VideoPlayer player;

    public VideoLooper(VideoPlayer player, VideoSurfaceView surfaceView) {
        this.player = player;
        this.surfaceView = surfaceView;
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState){
            case ExoPlayer.STATE_ENDED:
                // Seeking to 0 after STATE_ENDED starts playback again; all other states are
                // ignored.
                if(player != null)player.seekTo(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        // The ratio accounts for non-square pixels, for example 720 by 576 with pixel ratio 1.0667
        // gives about 1.333; a height of 0 falls back to 1 to avoid dividing by zero.
        float videoAspectRatio = (height == 0) ? 1 : (width * pixelWidthHeightRatio) / height;
        surfaceView.setVideoWidthHeightRatio(videoAspectRatio);
    }
}
