// Stand-in for RxCache 2 internal.RxCache: only its Builder's settings, which the app configures.
package io.rx_cache2.internal;

public final class RxCache {

    private final Builder builder;

    private RxCache(Builder builder) {
        this.builder = builder;
    }

    public boolean useExpiredDataIfLoaderNotAvailable() {
        return builder.useExpiredDataIfLoaderNotAvailable;
    }

    public static class Builder {

        private boolean useExpiredDataIfLoaderNotAvailable;

        /** Whether expired data is handed out when fresh data cannot be loaded. */
        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }

        public RxCache build() {
            return new RxCache(this);
        }
    }
}
