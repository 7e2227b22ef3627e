// Stand-in for Transcoder (com.otaliastudios.transcoder.Transcoder). Re-encoding is not rebuilt
// (plain): transcode() copies the media of the data sources, one after the other, into the output
// file on a background thread and reports progress and the end to the listener on the main thread.
package com.otaliastudios.transcoder;

import android.os.Handler;
import android.os.Looper;

import com.otaliastudios.transcoder.source.DataSource;
import com.otaliastudios.transcoder.strategy.TrackStrategy;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class Transcoder {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private Transcoder() {
    }

    public static Builder into(String outPath) {
        return new Builder(outPath);
    }

    public static final class Builder {

        private final String outPath;
        private final List<DataSource> sources = new ArrayList<>();
        private TrackStrategy videoTrackStrategy;
        private TranscoderListener listener;

        Builder(String outPath) {
            this.outPath = outPath;
        }

        public Builder addDataSource(DataSource source) {
            sources.add(source);
            return this;
        }

        public Builder setVideoTrackStrategy(TrackStrategy strategy) {
            this.videoTrackStrategy = strategy;
            return this;
        }

        public Builder setListener(TranscoderListener listener) {
            this.listener = listener;
            return this;
        }

        public Future<Void> transcode() {
            Handler main = new Handler(Looper.getMainLooper());
            // Nothing here calls onTranscodeCanceled or checks for interruption. Cancelling the
            // returned Future therefore does not reach the listener as it does in the library.
            return EXECUTOR.submit(() -> {
                try (OutputStream out = new FileOutputStream(outPath)) {
                    for (int i = 0; i < sources.size(); i++) {
                        try (InputStream in = sources.get(i).openStream()) {
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                        }
                        // Progress moves only once per finished source, so with two sources the
                        // listener gets 0.5 and then 1.0. The library reports progress steadily
                        // while it encodes.
                        double progress = (i + 1) / (double) sources.size();
                        main.post(() -> notifyProgress(progress));
                    }
                } catch (IOException | RuntimeException e) {
                    main.post(() -> {
                        if (listener != null) {
                            listener.onTranscodeFailed(e);
                        }
                    });
                    return null;
                }
                main.post(() -> {
                    if (listener != null) {
                        listener.onTranscodeCompleted(TranscoderListener.SUCCESS_TRANSCODED);
                    }
                });
                return null;
            });
        }

        private void notifyProgress(double progress) {
            if (listener != null) {
                listener.onTranscodeProgress(progress);
            }
        }
    }
}
