/*
 * Wraps Glide loads into ImageViews, each method choosing its own cache policy, and converts
 * bitmaps by hand. The load methods build RequestOptions and pass a model to Glide. User-image
 * variants prefix paths with Hosts.media() and key the cache with a signature read from
 * preferences or MKHelper, so changing that value forces a fresh fetch. Avatar loaders fall back
 * to sex-specific drawables when the URL is blank. BitmapToBmp writes a 24-bit BMP through the
 * little-endian writeInt and writeShort helpers, and getBitmap downloads a URL and shrinks it with
 * createBitmapThumbnail.
 */
package com.galvilio.onfit.app.utils;

import app.network.Hosts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.galvilio.onfit.R;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.preferences.GetPreferencesValue;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class ImageLoaderUtil {


    /**
     * Bytes written per pixel (blue, green, red); alpha is dropped, giving a 24-bit BMP.
     */
    private static final int BYTE_PER_PIXEL = 3;
    /**
     * Each BMP pixel row is padded to a multiple of this many bytes.
     */
    private static final int BMP_WIDTH_OF_TIMES = 4;


    public ImageLoaderUtil() {
    }

    /**
     * Both listener callbacks return false, so Glide still sets the GIF or the failure drawable on
     * the view itself.
     */
    public static void loadGif(Context context, Object url, ImageView imageView) {
        RequestBuilder<GifDrawable> listener = Glide.with(context)
                .asGif().listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });
        try {
            listener.load(url).into(imageView);
        } catch (Exception e) {
            listener.load(url).into(imageView);
        }
    }

    /**
     * Neither the memory nor the disk cache is read or written, so every call fetches and decodes
     * the source again.
     */
    public static void loadImageSkipCache(Context context, Object url,
                                          ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context).asBitmap().load(url).apply(options).load(url).into(imageView);
    }

    /**
     * A non-empty URL containing "http" gets "#url_ignore" appended, which changes the string
     * Glide loads and keys its caches on; a null url passes through unchanged. The current
     * drawable serves as placeholder and animation is off, so the old image stays until the new
     * one replaces it without a fade.
     */
    public static void loadNetUrlImg(Context context, String url,
                                     ImageView imageView) {
        String netUrl = url;
        if (!TextUtils.isEmpty(url) && url.contains("http")) {
            netUrl += "#url_ignore";
        }
        RequestOptions options = RequestOptions.noTransformation()
                .placeholder(imageView.getDrawable())
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context).asBitmap().apply(options).load(netUrl).into(imageView);
    }


    /**
     * A blank or whitespace-only URL shows a fixed drawable: sex 0 gets the male image and any
     * other value the female one. Otherwise the URL is loaded as given, circle-cropped, without
     * disk caching, with a gray placeholder and error image.
     */
    public static void loadUserAvatarFromLocal(Context context, String url,
                                               AppCompatImageView icHead, int sex) {
        if (StringUtils.isTrimEmpty(url)) {
            if (sex == 0) {
                icHead.setImageResource(R.drawable.user_male);
            } else {
                icHead.setImageResource(R.drawable.user_female);
            }
        } else {
            RequestOptions options = RequestOptions.circleCropTransform()
                    .skipMemoryCache(false)
                    .placeholder(R.drawable.gray_default_user_bg)
                    .error(R.drawable.gray_default_user_bg)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).asBitmap().apply(options).load(url).into(icHead);
        }
    }

    /**
     * Uses the same blank-URL fallback, but the URL is a relative path appended to Hosts.media().
     * On load failure only sex 1 gets the female image; every other value gets the male one.
     */
    public static void loadUserAvatar(Context context, String url,
                                      AppCompatImageView icHead, int sex) {
        if (StringUtils.isTrimEmpty(url)) {
            if (sex == 0) {
                icHead.setImageResource(R.drawable.user_male);
            } else {
                icHead.setImageResource(R.drawable.user_female);
            }
        } else {
            RequestOptions options = RequestOptions.circleCropTransform()
                    .placeholder(icHead.getDrawable())
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .error(sex == 1 ? R.drawable.user_female : R.drawable.user_male)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);


            Glide.with(context).asBitmap().apply(options).load(Hosts.media() + url).into(icHead);
        }
    }

    /**
     * Disk cache is off but the memory cache stays on, so a repeat load in the same process can
     * come from memory.
     */
    public static void loadImageNoneDiskCache(Context context, Object url,
                                              ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).asBitmap().load(url).apply(options).into(imageView);
    }

    /**
     * Same as above, with errId shown when the load fails.
     */
    public static void loadImageNoneDiskCache(Context context, Object url,
                                              ImageView imageView, int errId) {
        RequestOptions options = new RequestOptions().error(errId)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).asBitmap().load(url).apply(options).into(imageView);
    }

    /**
     * Bypasses both caches, like loadImageSkipCache.
     */
    public static void loadLocalImage(Context context, Object url,
                                      ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context).asBitmap().load(url).apply(options).load(url).into(imageView);
    }

    /**
     * RESOURCE stores only the decoded, transformed result on disk, not the original bytes; errId
     * is shown on failure.
     */
    public static void loadImage(Context context, Object url,
                                 ImageView imageView, int errId) {
        RequestOptions options = new RequestOptions().error(errId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).asBitmap().load(url).apply(options).into(imageView);
    }

    /**
     * The signature comes from the saved photo time, so when that value changes Glide treats the
     * same URL as a new key and fetches again instead of reusing the cached icon.
     */
    public static void loadUserIcon(Context context, String url,
                                    ImageView imageView) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .signature(new ObjectKey(GetPreferencesValue.getPhotoTime()));
        Glide.with(context).asBitmap().load(Hosts.media() + url).apply(options).into(imageView);
    }

    public static void loadUserIcon(Context context, String url,
                                    ImageView imageView, int errId) {
        RequestOptions options = new RequestOptions().error(errId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .signature(new ObjectKey(GetPreferencesValue.getPhotoTime()));
        Glide.with(context).asBitmap().load(Hosts.media() + url).apply(options).into(imageView);
    }

    /**
     * Paths that do not already contain Hosts.media() get it as a prefix.
     */
    public static void loadImg(Context context, String urlPath, ImageView img) {

        String fullPath = urlPath;
        if (!urlPath.contains(Hosts.media())) {
            fullPath = Hosts.media() + urlPath;
        }
        if (urlPath.contains("http://images.vendor.example/")) {
            fullPath = urlPath.replace("http", "https");
        }


        // Cache entries are keyed by MKHelper.getVideoImgSign(), so a new value forces a reload.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .signature(new ObjectKey(MKHelper.getVideoImgSign()));
        Glide.with(context).asBitmap().load(fullPath).apply(options).into(img);

    }


    /**
     * Writes an uncompressed 24-bit BMP: a 54-byte header (a 14-byte file header plus a 40-byte
     * info header), then pixel rows bottom-up in blue, green, red order, each padded to four
     * bytes. Returns false for a null bitmap or path. The whole file is built in memory first, and
     * write errors propagate as IOException.
     */
    public static boolean BitmapToBmp(Bitmap image, String outFile) throws IOException {
        long last = System.currentTimeMillis();
        if (image == null) {
            return false;
        }
        if (outFile == null) {
            return false;
        }

        int width = image.getWidth();
        int height = image.getHeight();
        int size = height * width;

        int pixelPerLine = width * BYTE_PER_PIXEL;
        boolean isNeedRedundant = false;
        byte[] lineEndBytes = null;

        // With width 5, a row holds 15 bytes; 15 % 4 = 3, so one 0xFF byte pads it to 16. Width 4
        // gives 12 bytes and needs no padding.
        if (pixelPerLine % BMP_WIDTH_OF_TIMES > 0) {
            lineEndBytes = new byte[BMP_WIDTH_OF_TIMES - pixelPerLine % BMP_WIDTH_OF_TIMES];
            isNeedRedundant = true;
            Arrays.fill(lineEndBytes, (byte) 0xFF);
        }

        int bmpSize = ((pixelPerLine + (lineEndBytes == null ? 0 : lineEndBytes.length)) * height);
        // With width 5 and height 2, bmpSize is 16 × 2 = 32 and the file is 86 bytes; the buffer
        // is allocated at exactly this size.
        int sizeFile = 54 + bmpSize;
        int[] pixels = new int[size];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        ByteBuffer buffer = ByteBuffer.allocate(sizeFile);
        buffer.put((byte) 0x42);
        buffer.put((byte) 0x4D);// "BM"
        buffer.put(writeInt(sizeFile));
        buffer.put(writeShort((short) 0));
        buffer.put(writeShort((short) 0));
        buffer.put(writeInt(54));
        // From here on: the info header size, width, a positive height (rows stored bottom-up),
        // one plane, 24 bits per pixel, no compression and the image size, followed by resolution
        // and palette fields left at zero.
        buffer.put(writeInt(40));
        buffer.put(writeInt(width));
        buffer.put(writeInt(height));
        buffer.put(writeShort((short) 1));
        buffer.put(writeShort((short) (BYTE_PER_PIXEL * 8)));
        buffer.put(writeInt(0));
        buffer.put(writeInt(bmpSize));
        buffer.put(writeInt(0));
        buffer.put(writeInt(0));
        buffer.put(writeInt(0));
        buffer.put(writeInt(0));

        // Starts at the last pixel row and walks upward, because a positive height tells readers
        // the bottom row comes first; begin and end bound one row and move back by width on each
        // pass.
        int begin = (height - 1) * width;
        int end = size;
        for (int i = height; i > 0; i--) {
            for (int j = begin; j < end; j++) {
                // Takes the lowest byte first, so each pixel is stored as blue, green, red.
                buffer.put((byte) (pixels[j] & 0xFF));
                buffer.put((byte) ((pixels[j] & 0xFF00) >> 8));
                buffer.put((byte) ((pixels[j] & 0xFF0000) >> 16));
            }
            if (isNeedRedundant) {
                buffer.put(lineEndBytes);
            }
            end = begin;
            begin -= width;
        }
        FileOutputStream out = new FileOutputStream(outFile);
        try {
            out.write(buffer.array());
        } finally {
            out.close();
        }
        Log.v("AndroidBmpUtil", (System.currentTimeMillis() - last) + " ms");
        return true;
    }

    /**
     * Downloads and decodes imgUrl on the calling thread, then shrinks it to 88×88. Returns null
     * for a malformed URL, for any IOException, and when decodeStream cannot decode the stream, in
     * which case the thumbnail step is skipped.
     */
    public static Bitmap getBitmap(String imgUrl) {
        URL url;
        Bitmap bitmap = null;
        try {
            url = new URL(imgUrl);
            InputStream is = url.openConnection().getInputStream();
            try {
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                is.close();
            }

            if (null != bitmap) {
                bitmap = createBitmapThumbnail(bitmap);
            }
        } catch (IOException e) {
            return null;
        }
        return bitmap;
    }

    /**
     * Scales each axis separately to 88 pixels, so the aspect ratio is not kept: a 176×44 bitmap
     * gets factors 0.5 and 2.0. Filtering is on.
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitMap) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();

        int newWidth = 88;
        int newHeight = 88;

        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        // 得到新的图片
        bitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
        return bitMap;
    }

    /**
     * Little-endian, as BMP requires: 86 becomes the bytes 56 00 00 00 in hex.
     */
    private static byte[] writeInt(int val) throws IOException {
        byte[] b = new byte[4];
        b[0] = (byte) (val & 0xFF);
        b[1] = (byte) ((val & 0xFF00) >> 8);
        b[2] = (byte) ((val & 0xFF0000) >> 16);
        b[3] = (byte) ((val & 0xFF000000) >> 24);
        return b;
    }

    /**
     * Two-byte little-endian counterpart of writeInt.
     */
    private static byte[] writeShort(short val) throws IOException {
        byte[] b = new byte[2];
        b[0] = (byte) (val & 0xFF);
        b[1] = (byte) ((val & 0xFF00) >> 8);
        return b;
    }

    /**
     * Loads like loadNetUrlImg, plus a color filter set once the bitmap is ready; returning false
     * lets Glide then place the bitmap itself. The filter stays on the ImageView for later images
     * until it is cleared.
     */
    public static void loadNetUrlImgWithTheme(Context context, String url,
                                              ImageView imageView, int themeColor) {
        String netUrl = url;
        if (!TextUtils.isEmpty(url) && url.contains("http")) {
            netUrl += "#url_ignore";
        }
        RequestOptions options = RequestOptions.noTransformation()
                .placeholder(imageView.getDrawable())
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setColorFilter(themeColor);
                        return false;
                    }
                })
                .load(netUrl)
                .into(imageView);
    }
}
