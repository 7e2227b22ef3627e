/*
 * Decodes a code from an image file on its own thread. run loads the file scaled down toward 400
 * by 400 and tries bar code, QR and Data Matrix formats through ZXing. It then calls the listener
 * once, with the Result or with onDecodeFailed. When the path is empty or the listener is null,
 * run does nothing and no callback is made.
 */
package app.scan.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

public class DecodeThread extends Thread {

    private String contentPath;

    private DecodeListener listener;

    public DecodeThread(String path, DecodeListener listener) {
        super();
        this.contentPath = path;
        this.listener = listener;
    }

    /**
     * Doubles the sample size while both halved dimensions still reach the requested size, which
     * gives the power of two BitmapFactory expects. For a 1600x1200 image and a 400x400 request,
     * 800 and 600 pass, giving 2; then 400 passes but 300 fails, so the result is 2 and the bitmap
     * decodes at 800x600.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth,int reqHeight){
        int height = options.outHeight;
        int width = options.outWidth;
        //记录实际压缩比例
        int inSampleSize = 1;
        //位运算
        while ((width>>=1) >= reqWidth && (height>>=1) >= reqHeight) {
            inSampleSize<<=1;
        }
        return inSampleSize;
    }

    private static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight){
        //第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight and returns no
        // bitmap. For an unreadable file those fields come back as -1, so the loop above yields 1.
        BitmapFactory.decodeFile(pathName, options);
        //调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
        //使用获取到的inSampleSize值再次解析图片

        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(pathName, options);
    }

    @Override
    public void run() {
        super.run();
        if (!TextUtils.isEmpty(contentPath) && listener != null) {
            // An unreadable file gives a null bitmap here. Building BitmapLuminanceSource from it
            // throws inside the try below, so the listener gets onDecodeFailed.
            Bitmap bitmap = decodeSampledBitmap(contentPath, 400, 400);
            MultiFormatReader reader= new MultiFormatReader();
            Hashtable<DecodeHintType, Object> hints = new Hashtable<>(2);
            // 可以解析的编码类型
            Vector<BarcodeFormat> decodeFormats = new Vector<>();
            decodeFormats.addAll(DecodeFormats.BAR_CODE_FORMATS);
            decodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
            decodeFormats.addAll(DecodeFormats.DATA_MATRIX_FORMATS);
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            reader.setHints(hints);

            Result result = null;
            try {
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap))));
                Log.i("解析结果", result.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (result != null) {
                 listener.onDecodeSucceeded(result);
            } else {
                listener.onDecodeFailed();
            }
        }
    }
}
