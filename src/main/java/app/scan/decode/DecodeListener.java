/*
 * Receives DecodeThread's outcome; both methods are called on that worker thread.
 */
package app.scan.decode;

import com.google.zxing.Result;

public interface DecodeListener {
    void onDecodeSucceeded(Result result);
    void onDecodeFailed();
}
