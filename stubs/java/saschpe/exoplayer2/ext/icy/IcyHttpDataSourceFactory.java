// Stand-in for saschpe.exoplayer2.ext.icy.IcyHttpDataSourceFactory (ExoPlayer-IcyHttpDataSource), not the real library.
package saschpe.exoplayer2.ext.icy;

import com.google.android.exoplayer2.upstream.DataSource;

/** Makes an IcyHttpDataSource for each opening of a stream. */
public final class IcyHttpDataSourceFactory implements DataSource.Factory {

    private final Builder builder;

    private IcyHttpDataSourceFactory(Builder builder) {
        this.builder = builder;
    }

    @Override
    public IcyHttpDataSource createDataSource() {
        return new IcyHttpDataSource(builder.userAgent, builder.headersListener, builder.metadataListener);
    }

    public static final class Builder {
        private final String userAgent;
        private IcyHttpDataSource.IcyHeadersListener headersListener;
        private IcyHttpDataSource.IcyMetadataListener metadataListener;

        public Builder(String userAgent) {
            this.userAgent = userAgent;
        }

        public Builder setIcyHeadersListener(IcyHttpDataSource.IcyHeadersListener listener) {
            this.headersListener = listener;
            return this;
        }

        public Builder setIcyMetadataChangeListener(IcyHttpDataSource.IcyMetadataListener listener) {
            this.metadataListener = listener;
            return this;
        }

        public IcyHttpDataSourceFactory build() {
            return new IcyHttpDataSourceFactory(this);
        }
    }
}
