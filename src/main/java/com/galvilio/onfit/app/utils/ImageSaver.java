/*
 * Saves a Bitmap into the shared Pictures/Ontofit folder. On API 29 and later it inserts a pending
 * PNG MediaStore entry, streams the bitmap into it, then publishes it. Earlier versions write a
 * JPEG file and ask the media scanner to index it. On failure each path logs, removes its partial
 * output and returns nothing to the caller.
 */
package com.galvilio.onfit.app.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class ImageSaver {
    private static void saveToLegacyStorage(Context context, Bitmap bitmap) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Ontofit/";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        //生成的文件名
        String fileName = "Ontofit" + System.currentTimeMillis() + ".jpg";
        File file = new File(dirFile, fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                AppLogger.logVerbose("ImageSaveUtil", "saveImageToGalleryLow29 createNewFile:" + e.getMessage());
            }
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片(质量为100%)
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("Failed to compress");
            }
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(file);
            // The scan broadcast makes the new file show up in gallery apps without waiting for a
            // full media rescan.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            AppLogger.logVerbose("ImageSaveUtil", "saveImageToGalleryLow29 save bitmap:" + e.getMessage());
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            // The partly written or empty file is deleted so no broken image stays in the folder.
            file.delete();
        }

    }

    private static void saveToMediaStore(Context context, Bitmap bitmap) {
        long currentTimeMillis = System.currentTimeMillis();
        //生成路径
        String dirPath = Environment.DIRECTORY_PICTURES + File.separator + "Ontofit";
        //生成文件名
        String timeStamp = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(currentTimeMillis));
        String fileStr = String.format("Ontofit_%s.png", timeStamp);

        //设置文件参数到ContentValues中
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, dirPath);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileStr);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, currentTimeMillis / 1000);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, currentTimeMillis / 1000);
        // With millis 10,000,000 the dates become 10,000 seconds and the expiry becomes
        // (10,000,000 + 86,400,000) / 1000 = 96,400, one day later, so an entry left pending
        // carries an expiry.
        values.put(MediaStore.Images.ImageColumns.DATE_EXPIRES, (currentTimeMillis + DateUtils.DAY_IN_MILLIS) / 1000);
        // IS_PENDING 1 keeps the entry hidden from other apps while its bytes are still being
        // written.
        values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
        //创建URI
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        //通过ContentResolver将文件保存到公共目录
        try {
            // try-with-resources closes the stream before the entry is published, so the PNG is
            // complete when it becomes visible.
            try (OutputStream fos = resolver.openOutputStream(uri)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    throw new IOException("Failed to compress");
                }
            }
            values.clear();
            //非耗时操作结束后将IS_PENDING置为0
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            // Publishing clears both the pending flag and the expiry, so the finished image is
            // kept.
            values.putNull(MediaStore.Images.ImageColumns.DATE_EXPIRES);
            resolver.update(uri, values, null, null);
        } catch (IOException e) {
            e.printStackTrace();
            //有异常则删除创建好的空文件
            resolver.delete(uri, null, null);
            AppLogger.logVerbose("ImageSaveUtil", "saveImageToGalleryUp29 save bitmap:" + e.getMessage());
        }
    }

    public static void saveBitmap(Context context, Bitmap bitmap) {
        // Q is API 29, the first level with the RELATIVE_PATH, IS_PENDING and DATE_EXPIRES columns
        // that the MediaStore route sets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToMediaStore(context, bitmap);
        } else {
            saveToLegacyStorage(context, bitmap);
        }
    }
}
