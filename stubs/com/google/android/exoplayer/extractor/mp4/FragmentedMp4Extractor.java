/* Stand-in for ExoPlayer 1.x's FragmentedMp4Extractor (a renderer, not rebuilt): names the container format; the platform's MediaPlayer reads the stream. */
package com.google.android.exoplayer.extractor.mp4;

public class FragmentedMp4Extractor {
}
