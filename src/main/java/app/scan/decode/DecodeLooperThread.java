/*
 * Starts a thread with its own Looper and a DecodeHandler that frames are posted to. The hints
 * list bar code formats only when the activity's config asks for them, then Data Matrix and QR,
 * plus UTF-8 text and the point callback. start() must run before getHandler, because getHandler
 * blocks until run has built the handler.
 */
package app.scan.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class DecodeLooperThread extends Thread {
    private final com.yzq.zxinglibrary.android.CaptureActivity activity;//获取扫描窗口对象
    private final Hashtable hints;
    private Handler handler;//处理消息
    private final CountDownLatch latch;

    public DecodeLooperThread(final com.yzq.zxinglibrary.android.CaptureActivity activity, final ResultPointCallback resultPointCallback) {
        this.activity = activity;
        this.latch = new CountDownLatch(1);
        hints = new Hashtable();
        Vector decodeFormats = new Vector();
        if (activity.config.isDecodeBarCode()) {
            decodeFormats.addAll(DecodeFormats.BAR_CODE_FORMATS);
        }
        decodeFormats.addAll(DecodeFormats.DATA_MATRIX_FORMATS);
        decodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    public Handler getHandler() {
        try {
            // The latch opens only after run has assigned handler. An interrupted wait falls
            // through and returns the field as it stands, which can still be null.
            latch.await();
        } catch (InterruptedException e) {

        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        // countDown comes after the assignment so that waiters see the handler. loop() then blocks
        // this thread until the handler quits the looper.
        latch.countDown();
        Looper.loop();
    }
}
