// Stand-in for com.google.android.exoplayer2.C of ExoPlayer 2.x, not the real library: only the constants used here.
package com.google.android.exoplayer2;

public final class C {

    /** A DataSource read that hit the end of the stream. */
    public static final int RESULT_END_OF_INPUT = -1;

    /** Length of a stream whose size the server did not send. */
    public static final long LENGTH_UNSET = -1;

    /** Duration of a stream that has none (a live stream). */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private C() {
    }
}
