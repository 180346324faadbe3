// Stand-in for com.google.android.exoplayer2.ExoPlayerFactory of ExoPlayer 2.x, not the real library.
package com.google.android.exoplayer2;

import android.content.Context;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context) {
        return new SimpleExoPlayer();
    }
}
