// Stand-in for com.google.android.exoplayer2.upstream.DataSource of ExoPlayer 2.x, not the real library.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }

    /** Opens the stream; returns its length in bytes, or C.LENGTH_UNSET when unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** Reads up to readLength bytes; returns the count, or C.RESULT_END_OF_INPUT at the end. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    /** Closes the stream; safe to call more than once and from another thread. */
    void close() throws IOException;
}
