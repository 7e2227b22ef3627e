// Stand-in for VideoCompressor (com.vincent.videocompressor.VideoCompress). Re-encoding is not
// rebuilt (plain): the media is copied to the destination on a background thread. A copy is no
// smaller than its source, so when the copy did not shrink the media the compression is reported as
// failed (onFail) and the copy removed; otherwise onSuccess.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoCompress {

    private VideoCompress() {
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            File src = new File(srcPath);
            File dest = new File(destPath);
            boolean copied;
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                copied = true;
            } catch (IOException e) {
                copied = false;
            }
            boolean smaller = copied && dest.length() < src.length();
            if (!smaller) {
                dest.delete();
            }
            main.post(() -> {
                if (smaller) {
                    listener.onProgress(100f);
                    listener.onSuccess();
                } else {
                    listener.onFail();
                }
            });
        }, "VideoCompress").start();
    }
}
