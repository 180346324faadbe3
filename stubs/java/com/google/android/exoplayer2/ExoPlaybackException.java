// Stand-in for com.google.android.exoplayer2.ExoPlaybackException of ExoPlayer 2.x, not the real library.
package com.google.android.exoplayer2;

import java.io.IOException;

/** The stream could not be opened or read. */
public final class ExoPlaybackException extends Exception {

    ExoPlaybackException(IOException cause) {
        super(cause);
    }
}
