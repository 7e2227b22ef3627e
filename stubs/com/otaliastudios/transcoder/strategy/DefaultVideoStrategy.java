// Stand-in for Transcoder's DefaultVideoStrategy: the target size, bit rate, frame rate and key
// frame interval of the video track, kept (re-encoding is not rebuilt).
package com.otaliastudios.transcoder.strategy;

public class DefaultVideoStrategy implements TrackStrategy {

    public final int width;
    public final int height;
    public final long bitRate;
    public final int frameRate;
    public final float keyFrameInterval;

    private DefaultVideoStrategy(Builder builder) {
        this.width = builder.width;
        this.height = builder.height;
        this.bitRate = builder.bitRate;
        this.frameRate = builder.frameRate;
        this.keyFrameInterval = builder.keyFrameInterval;
    }

    /** Output of exactly this size. */
    public static Builder exact(int first, int second) {
        return new Builder(first, second);
    }

    public static class Builder {

        private final int width;
        private final int height;
        private long bitRate = -1L;
        private int frameRate = 30;
        private float keyFrameInterval = 3f;

        Builder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public Builder bitRate(long bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        public Builder frameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder keyFrameInterval(float keyFrameInterval) {
            this.keyFrameInterval = keyFrameInterval;
            return this;
        }

        public DefaultVideoStrategy build() {
            return new DefaultVideoStrategy(this);
        }
    }
}
