// Stand-in for com.google.android.exoplayer2.source.MediaSource of ExoPlayer 2.x, not the real library.
package com.google.android.exoplayer2.source;

/** What SimpleExoPlayer.prepare plays; ExtractorMediaSource is the only kind in this stand-in. */
public interface MediaSource {
}
