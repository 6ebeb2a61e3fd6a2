/*
 * Implements VideoPlayer's builder step by pointing the platform MediaPlayer at the URI given when
 * the builder was made.
 */
package pl.quanenex.aviv.player;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.exoplayer.extractor.mp4.FragmentedMp4Extractor;

/**
 * Plays a video file from a URL.
 */
public class ExtractorRendererBuilder implements VideoPlayer.RendererBuilder {
    private final Uri uri;

    public ExtractorRendererBuilder(String userAgent, Uri uri, TextView debugTextView, FragmentedMp4Extractor extractor) {
        this.uri = uri;
    }

    @Override
    public void buildRenderers(MediaPlayer mediaPlayer) throws Exception {
        // If the player is not idle or the URI is rejected, this throws; VideoPlayer.prepare then
        // reports the exception to its listeners as an error.
        mediaPlayer.setDataSource(uri.toString());
    }
}
