// Stand-in for com.google.android.exoplayer2.upstream.DataSpec of ExoPlayer 2.x, not the real library.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

/** The stream to open; the stand-in always reads from its start. */
public final class DataSpec {

    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
