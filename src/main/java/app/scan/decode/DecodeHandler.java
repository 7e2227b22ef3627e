/*
 * Runs on the decode thread's looper and turns preview frames into scan replies. A what-1 message
 * carries the frame bytes in obj, its width in arg1 and its height in arg2. decodeFrame rotates
 * the frame, decodes it with the shared reader and answers the activity's handler with what 3 and
 * the Result, or with what 2 when nothing is found. The first what-5 message clears active and
 * quits the looper, and frames are ignored after that.
 */
package app.scan.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

public final class DecodeHandler extends Handler {
    private final com.yzq.zxinglibrary.android.CaptureActivity activity;//扫描窗口
    private final MultiFormatReader reader;
    private boolean active;

    DecodeHandler(com.yzq.zxinglibrary.android.CaptureActivity activity, Map hints) {
        active = true;
        reader = new MultiFormatReader();
        reader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 5: // DONE
                if (active) {
                    active = false;
                    Looper.myLooper().quit();
                }
                break;
            case 1:
                if (active) {
                    byte[] data = (byte[]) message.obj;
                    decodeFrame(data, message.arg1, message.arg2);
                }
                break;
        }
    }

    //旋转90°解码
    private void decodeFrame(byte[] data, int width, int height) {
        byte[] rotatedData = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates the luma plane clockwise, so pixel (x, y) lands in row x and column
                // height-1-y of a frame height pixels wide. With width 3 and height 2, index 0
                // goes to 0*2+2-0-1 = 1 and index 3 (x 0, y 1) goes to 0. Bytes past width*height
                // stay zero.
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // The swap makes width and height describe the rotated frame handed to
        // buildLuminanceSource.
        int tmp = width;
        width = height;
        height = tmp;

        PlanarYUVLuminanceSource source = activity.getCameraManager().buildLuminanceSource(rotatedData, width, height);
        Result rawResult = null;
        // A null source skips decoding and falls through to the what-2 reply.
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = reader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // continue
            } finally {
                // reset runs after both success and ReaderException, so the reused reader starts
                // the next frame clean.
                reader.reset();
            }
        }
        // With no activity handler, neither reply is sent.
        Handler handler = activity.getHandler();
        if (rawResult != null) {
            if (handler != null) {
                Message message = Message.obtain(handler, 3, rawResult);
                message.sendToTarget();
            }

        } else {
            if (handler != null) {
                Message message = Message.obtain(handler, 2);
                message.sendToTarget();
            }
        }
    }
}
