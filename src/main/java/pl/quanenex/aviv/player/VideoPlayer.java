/*
 * Wraps one Android MediaPlayer behind an ExoPlayer-style listener interface. prepare asks the
 * RendererBuilder to set the data source and starts asynchronous preparation. Until the prepared
 * callback fires, seekTo and setPlayWhenReady only remember the position and the play flag, and
 * the callback then applies both. After preparation, each seek or play-flag change starts or
 * pauses playback and reports STATE_READY, and completion reports STATE_ENDED. Errors from
 * preparation or playback reach each listener's onError.
 */
package pl.quanenex.aviv.player;

import android.media.MediaPlayer;
import android.view.Surface;

import com.google.android.exoplayer.ExoPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays one video on a surface through the platform's MediaPlayer and tells its listeners of each
 * state in ExoPlayer's terms.
 */
public class VideoPlayer {

    public interface RendererBuilder {
        /**
         * Points the media player at what it is to play.
         */
        void buildRenderers(MediaPlayer mediaPlayer) throws Exception;
    }

    public interface Listener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);
    }

    private final RendererBuilder rendererBuilder;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Copy-on-write, so a listener may add another listener while being notified without breaking
     * the loop.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    /**
     * False until MediaPlayer reports that preparation is done, and false again after release; it
     * guards every MediaPlayer call that needs a prepared player.
     */
    private boolean prepared;
    private long position;

    public VideoPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        mediaPlayer.setOnPreparedListener(player -> {
            // prepared is set first because seekTo and setPlayWhenReady below only touch
            // MediaPlayer while this flag is true.
            prepared = true;
            seekTo(position);
            setPlayWhenReady(playWhenReady);
        });
        mediaPlayer.setOnCompletionListener(player -> notifyState(ExoPlayer.STATE_ENDED));
        mediaPlayer.setOnVideoSizeChangedListener((player, width, height) -> {
            for (Listener listener : listeners) {
                // MediaPlayer gives no pixel aspect, so square pixels (ratio 1) are reported.
                listener.onVideoSizeChanged(width, height, 1f);
            }
        });
        mediaPlayer.setOnErrorListener((player, what, extra) -> {
            notifyError(new Exception("MediaPlayer error " + what + " " + extra));
            // Returning true tells MediaPlayer the error was handled, so it does not also call the
            // completion listener.
            return true;
        });
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void prepare() {
        try {
            rendererBuilder.buildRenderers(mediaPlayer);
            mediaPlayer.prepareAsync();
            // Sent only after prepareAsync returns. If setDataSource or prepareAsync throws,
            // listeners get onError and no preparing state.
            notifyState(ExoPlayer.STATE_PREPARING);
        } catch (Exception e) {
            notifyError(e);
        }
    }

    public void seekTo(long positionMs) {
        position = positionMs;
        if (prepared) {
            mediaPlayer.seekTo((int) positionMs);
            // Calling this again after a seek makes listeners hear STATE_READY for the new
            // position.
            setPlayWhenReady(playWhenReady);
        }
    }

    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void blockingClearSurface() {
        mediaPlayer.setSurface(null);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (prepared) {
            if (playWhenReady) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
            notifyState(ExoPlayer.STATE_READY);
        }
    }

    public long getCurrentPosition() {
        // Before preparation this gives the last requested position, e.g. 5000 after seekTo(5000),
        // not MediaPlayer's own value.
        return prepared ? mediaPlayer.getCurrentPosition() : position;
    }

    public void release() {
        // Cleared before release, so later calls to seekTo or setPlayWhenReady only store their
        // values and never touch the released player.
        prepared = false;
        mediaPlayer.release();
    }

    private void notifyState(int state) {
        for (Listener listener : listeners) {
            listener.onStateChanged(playWhenReady, state);
        }
    }

    private void notifyError(Exception e) {
        for (Listener listener : listeners) {
            listener.onError(e);
        }
    }
}
