/*
 * Presents a Bitmap to ZXing as one byte per pixel in row-major order. The constructor fills the
 * array once; getMatrix returns that same array, and getRow copies width bytes starting at y *
 * width.
 */
package app.scan.decode;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {
    private byte[] luminances;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int[] pix = new int[bitmap.getWidth() * bitmap.getHeight()];
        luminances = new byte[bitmap.getWidth() * bitmap.getHeight()];

        bitmap.getPixels(pix, 0, getWidth(), 0, 0, getWidth(), getHeight());
        for (int i = 0; i < pix.length; i++) {
            // The cast keeps only the lowest 8 bits of the ARGB int, which is the blue channel, so
            // pixel 0xFF204080 becomes 0x80.
            luminances[i] = (byte) pix[i];
        }

    }

    @Override
    public byte[] getMatrix() {
        return luminances;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        System.arraycopy(luminances, y * getWidth(), row, 0, getWidth());
        return row;
    }
}
