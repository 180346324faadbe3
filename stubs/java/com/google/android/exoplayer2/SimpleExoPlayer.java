// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer of ExoPlayer 2.x, not the real library.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reads the stream, without decoding it, at BYTES_PER_SECOND and reports its states on the main
 * looper. Without a content length (live): no duration, no seeking.
 */
public class SimpleExoPlayer implements Player {

    static final int BYTES_PER_SECOND = 16000;
    private static final int CHUNK = BYTES_PER_SECOND / 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private boolean released;
    private Loader loader;

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void prepare(MediaSource source) {
        if (!released) {
            // Only an ExtractorMediaSource can be prepared in this stub, and any other MediaSource
            // fails this cast, while the real player accepts every kind of MediaSource.
            startLoader((ExtractorMediaSource) source, 0, C.LENGTH_UNSET);
            setState(STATE_BUFFERING);
        }
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (!released && this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            notifyListeners();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        if (released || loader == null || loader.length == C.LENGTH_UNSET) {
            return;
        }
        startLoader(loader.source, Math.min(Math.max(0, positionMs) * BYTES_PER_SECOND / 1000, loader.length), loader.length);
        if (playbackState == STATE_ENDED) {
            setState(STATE_BUFFERING);
        }
    }

    @Override
    public long getCurrentPosition() {
        return loader == null ? 0 : loader.playedBytes * 1000 / BYTES_PER_SECOND;
    }

    @Override
    public long getDuration() {
        return loader == null || loader.length == C.LENGTH_UNSET ? C.TIME_UNSET : loader.length * 1000 / BYTES_PER_SECOND;
    }

    @Override
    public void stop() {
        if (!released) {
            cancelLoader();
            setState(STATE_IDLE);
        }
    }

    @Override
    public void release() {
        cancelLoader();
        released = true;
        listeners.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void startLoader(ExtractorMediaSource source, long startBytes, long knownLength) {
        cancelLoader();
        loader = new Loader(source, startBytes, knownLength);
        loader.start();
    }

    private void cancelLoader() {
        if (loader != null) {
            loader.cancel();
            loader = null;
        }
    }

    private void setState(int state) {
        if (playbackState != state) {
            playbackState = state;
            notifyListeners();
        }
    }

    private void notifyListeners() {
        for (EventListener listener : listeners) {
            if (released) {
                return;
            }
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    /** On the main looper; dropped when the loader was replaced or canceled meanwhile. */
    private void report(Loader from, int state, IOException error) {
        mainHandler.post(() -> {
            if (released || loader != from) {
                return;
            }
            if (error != null) {
                loader = null;
                ExoPlaybackException exception = new ExoPlaybackException(error);
                for (EventListener listener : listeners) {
                    if (released) {
                        return;
                    }
                    listener.onPlayerError(exception);
                }
            }
            if (!released) {
                setState(state);
            }
        });
    }

    private final class Loader extends Thread {
        final ExtractorMediaSource source;
        final DataSource dataSource;
        final long startBytes;
        volatile long playedBytes, length;

        Loader(ExtractorMediaSource source, long startBytes, long knownLength) {
            setDaemon(true);
            this.source = source;
            dataSource = source.getDataSourceFactory().createDataSource();
            this.startBytes = playedBytes = startBytes;
            length = knownLength;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[CHUNK];
            try {
                length = dataSource.open(new DataSpec(source.getUri()));
                long skipped = 0;
                int n;
                // A seek here reopens the stream from its start, then reads and throws away every
                // byte before the target; the real player instead asks the data source to start at
                // the target through the DataSpec position.
                while (skipped < startBytes && (n = dataSource.read(buffer, 0, (int) Math.min(CHUNK, startBytes - skipped))) > 0) {
                    skipped += n;
                }
                playedBytes = skipped;
                for (boolean ready = false; ; ready = true) {
                    n = dataSource.read(buffer, 0, CHUNK);
                    if (n == C.RESULT_END_OF_INPUT) {
                        report(this, STATE_ENDED, null);
                        return;
                    }
                    if (!ready) {
                        report(this, STATE_READY, null);
                    }
                    // cancel() interrupts these sleeps
                    while (!playWhenReady) {
                        Thread.sleep(10);
                    }
                    Thread.sleep(n * 1000L / BYTES_PER_SECOND);
                    playedBytes += n;
                }
            } catch (IOException e) {
                report(this, STATE_IDLE, e);
            } catch (InterruptedException ignored) {
            } finally {
                closeSource();
            }
        }

        /** Closes the stream on a helper thread, as a blocked read may hold it. */
        void cancel() {
            interrupt();
            Thread closer = new Thread(this::closeSource);
            closer.setDaemon(true);
            closer.start();
        }

        void closeSource() {
            try {
                dataSource.close();
            } catch (IOException ignored) {
            }
        }
    }
}
