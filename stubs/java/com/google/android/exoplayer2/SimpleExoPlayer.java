// Stand-in for com.google.android.exoplayer2.SimpleExoPlayer of ExoPlayer 2.x, not the real library.
// A plain stand-in for a media renderer: it reads the stream through the data source it is given,
// without decoding or playing any sound, and reports its states to the listeners on the main looper.
package com.google.android.exoplayer2;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Timing rule: every stream is taken to be played at a nominal BYTES_PER_SECOND (16000 bytes/s,
 * a 128 kbit/s MP3; the system property "exoplayer.stub.bytesPerSecond" changes it). While
 * play-when-ready is set, a background thread reads the stream in chunks of a tenth of a second
 * and waits each chunk's time; while it is cleared, reading stops. Position = bytes played / rate.
 * Duration = content length / rate when the server sent a length (an on-demand item), else
 * C.TIME_UNSET (a live stream, which cannot be seeked).
 * States: prepare() -> BUFFERING; the first chunk read -> READY; end of the stream -> ENDED;
 * a failed open or read -> onPlayerError, then IDLE. A stall after READY is not reported.
 * A seek re-opens the stream and skips to the position's byte.
 */
public class SimpleExoPlayer implements Player {

    static final int BYTES_PER_SECOND = Math.max(1, Integer.getInteger("exoplayer.stub.bytesPerSecond", 16000));
    private static final int CHUNK = Math.max(1, BYTES_PER_SECOND / 10);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private boolean released;
    private ExtractorMediaSource mediaSource;
    private Loader loader;

    SimpleExoPlayer() {
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void prepare(MediaSource source) {
        if (released) {
            return;
        }
        mediaSource = (ExtractorMediaSource) source;
        startLoader(0, C.LENGTH_UNSET);
        setState(STATE_BUFFERING);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (released || this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (loader != null) {
            loader.wake();
        }
        notifyListeners();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void seekTo(long positionMs) {
        Loader current = loader;
        if (released || mediaSource == null || current == null || current.length == C.LENGTH_UNSET) {
            return;
        }
        long bytes = Math.min(Math.max(0, positionMs) * BYTES_PER_SECOND / 1000, current.length);
        startLoader(bytes, current.length);
        if (playbackState == STATE_ENDED) {
            setState(STATE_BUFFERING);
        }
    }

    @Override
    public long getCurrentPosition() {
        Loader current = loader;
        return current == null ? 0 : current.playedBytes * 1000 / BYTES_PER_SECOND;
    }

    @Override
    public long getDuration() {
        Loader current = loader;
        if (current == null || current.length == C.LENGTH_UNSET) {
            return C.TIME_UNSET;
        }
        return current.length * 1000 / BYTES_PER_SECOND;
    }

    @Override
    public void stop() {
        if (released) {
            return;
        }
        cancelLoader();
        mediaSource = null;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        cancelLoader();
        released = true;
        listeners.clear();
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void startLoader(long startBytes, long knownLength) {
        cancelLoader();
        loader = new Loader(mediaSource.getDataSourceFactory().createDataSource(), mediaSource.getUri(), startBytes, knownLength);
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

    /** Runs on the main looper what a loader reports, unless that loader was replaced meanwhile. */
    private void report(final Loader from, final int state, final IOException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (released || loader != from) {
                    return;
                }
                if (error != null) {
                    ExoPlaybackException exception = ExoPlaybackException.createForSource(error);
                    for (EventListener listener : listeners) {
                        if (released) {
                            return;
                        }
                        listener.onPlayerError(exception);
                    }
                    if (loader == from) {
                        loader = null;
                        mediaSource = null;
                    }
                }
                if (!released) {
                    setState(state);
                }
            }
        });
    }

    /** Reads one opening of the stream on its own thread. */
    private final class Loader extends Thread {
        private final DataSource dataSource;
        private final Uri uri;
        private final long startBytes;
        private final Object lock = new Object();
        private volatile boolean canceled;
        volatile long playedBytes;
        volatile long length;

        Loader(DataSource dataSource, Uri uri, long startBytes, long knownLength) {
            super("SimpleExoPlayer-loader");
            setDaemon(true);
            this.dataSource = dataSource;
            this.uri = uri;
            this.startBytes = startBytes;
            this.playedBytes = startBytes;
            this.length = knownLength;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[CHUNK];
            try {
                length = dataSource.open(new DataSpec(uri));
                long skipped = 0;
                while (skipped < startBytes && !canceled) {
                    int n = dataSource.read(buffer, 0, (int) Math.min(buffer.length, startBytes - skipped));
                    if (n == C.RESULT_END_OF_INPUT) {
                        break;
                    }
                    skipped += n;
                }
                playedBytes = skipped;
                int n = dataSource.read(buffer, 0, buffer.length);
                if (canceled) {
                    return;
                }
                if (n == C.RESULT_END_OF_INPUT) {
                    report(this, STATE_ENDED, null);
                    return;
                }
                report(this, STATE_READY, null);
                while (true) {
                    synchronized (lock) {
                        while (!playWhenReady && !canceled) {
                            lock.wait();
                        }
                    }
                    if (canceled) {
                        return;
                    }
                    // "plays" the chunk read last
                    Thread.sleep(n * 1000L / BYTES_PER_SECOND);
                    playedBytes += n;
                    n = dataSource.read(buffer, 0, buffer.length);
                    if (canceled) {
                        return;
                    }
                    if (n == C.RESULT_END_OF_INPUT) {
                        report(this, STATE_ENDED, null);
                        return;
                    }
                }
            } catch (IOException e) {
                if (!canceled) {
                    report(this, STATE_IDLE, e);
                }
            } catch (InterruptedException e) {
                // canceled
            } finally {
                closeSource();
            }
        }

        void wake() {
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        /** Stops this loader; the stream is closed on a helper thread, as a blocked read may hold it. */
        void cancel() {
            canceled = true;
            interrupt();
            wake();
            Thread closer = new Thread(new Runnable() {
                @Override
                public void run() {
                    closeSource();
                }
            }, "SimpleExoPlayer-close");
            closer.setDaemon(true);
            closer.start();
        }

        private void closeSource() {
            try {
                dataSource.close();
            } catch (IOException ignored) {
                // nothing left to do with a stream that failed to close
            }
        }
    }
}
