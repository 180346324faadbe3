// Stand-in for saschpe.exoplayer2.ext.icy.IcyHttpDataSource (ExoPlayer-IcyHttpDataSource), not the real library.
// On HttpURLConnection: it asks for ICY metadata, strips the blocks out of the audio and hands each
// StreamTitle to the metadata listener (on the reading thread).
package saschpe.exoplayer2.ext.icy;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class IcyHttpDataSource implements DataSource {

    public interface IcyHeadersListener {
        void onIcyHeaders(IcyHeaders icyHeaders);
    }

    public interface IcyMetadataListener {
        void onIcyMetaData(IcyMetadata icyMetadata);
    }

    /** The app reads none of the headers. */
    public static final class IcyHeaders {
        /**
         * The stub's headers carry no values. The library's IcyHeaders exposes what the icy-*
         * response headers gave, such as the station name and bit rate, so a listener written
         * against it gets nothing from this stub.
         */
        IcyHeaders() {
        }
    }

    public static final class IcyMetadata {
        private final String streamTitle;

        IcyMetadata(String streamTitle) {
            this.streamTitle = streamTitle;
        }

        public String getStreamTitle() {
            return streamTitle;
        }
    }

    private static final String TITLE_KEY = "StreamTitle='";

    private final String userAgent;
    private final IcyHeadersListener headersListener;
    private final IcyMetadataListener metadataListener;
    private HttpURLConnection connection;
    private boolean closed;
    private volatile InputStream input;
    private int metaInt;
    private int bytesUntilMetadata;

    public IcyHttpDataSource(String userAgent, IcyHeadersListener headersListener, IcyMetadataListener metadataListener) {
        this.userAgent = userAgent;
        this.headersListener = headersListener;
        this.metadataListener = metadataListener;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        synchronized (this) {
            connection = conn;
        }
        conn.setConnectTimeout(8000);
        conn.setReadTimeout(8000);
        conn.setRequestProperty("Icy-MetaData", "1");
        if (userAgent != null) {
            conn.setRequestProperty("User-Agent", userAgent);
        }
        int code = conn.getResponseCode();
        if (code < 200 || code > 299 || isClosed()) {
            close();
            throw new IOException(isClosed() ? "Closed" : "Response code " + code + " for " + dataSpec.uri);
        }
        metaInt = conn.getHeaderFieldInt("icy-metaint", 0);
        bytesUntilMetadata = metaInt;
        if (headersListener != null) {
            headersListener.onIcyHeaders(new IcyHeaders());
        }
        input = conn.getInputStream();
        // with metadata inside, the byte count is not the audio's length
        return metaInt > 0 ? C.LENGTH_UNSET : conn.getContentLengthLong();
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (readLength == 0) {
            return 0;
        }
        if (metaInt > 0 && bytesUntilMetadata == 0) {
            if (!readMetadata()) {
                return C.RESULT_END_OF_INPUT;
            }
            bytesUntilMetadata = metaInt;
        }
        int n = input.read(buffer, offset, metaInt > 0 ? Math.min(readLength, bytesUntilMetadata) : readLength);
        if (n < 0) {
            return C.RESULT_END_OF_INPUT;
        }
        bytesUntilMetadata -= n;
        return n;
    }

    /** A length byte, then length * 16 bytes; false at the end of the stream. */
    private boolean readMetadata() throws IOException {
        int lengthByte = input.read();
        if (lengthByte < 0) {
            return false;
        }
        byte[] block = new byte[lengthByte * 16];
        int filled = 0;
        while (filled < block.length) {
            int n = input.read(block, filled, block.length - filled);
            if (n < 0) {
                return false;
            }
            filled += n;
        }
        String text = new String(block, StandardCharsets.UTF_8);
        int start = text.indexOf(TITLE_KEY);
        if (start >= 0 && metadataListener != null) {
            start += TITLE_KEY.length();
            int end = text.indexOf("';", start);
            if (end < 0) {
                end = text.lastIndexOf('\'');
            }
            metadataListener.onIcyMetaData(new IcyMetadata(end >= start ? text.substring(start, end) : ""));
        }
        return true;
    }

    private synchronized boolean isClosed() {
        return closed;
    }

    /** Also ends a read that another thread is blocked in. */
    @Override
    public synchronized void close() {
        closed = true;
        if (connection != null) {
            connection.disconnect();
        }
    }
}
