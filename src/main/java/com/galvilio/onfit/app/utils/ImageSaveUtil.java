/*
 * Saves a bitmap into the shared Pictures/Ontofit folder, choosing a route by SDK level. On
 * Android 10 and above, a PNG goes through MediaStore as a pending entry that is published only
 * after its bytes are written. Below that, a JPEG is written straight into the public directory
 * and the media scanner is told about it. Both routes log failures through LogUtil and delete the
 * partial item rather than throwing.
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

/**
 * Description: 图片工具类
 */
public class ImageSaveUtil {

    /**
     * 保存图片到图库或保存到相册目录
     */
    public static void saveImageToOut(Context context, Bitmap bitmap) {
        // Build.VERSION_CODES.Q is API 29; the RELATIVE_PATH and IS_PENDING columns used by the
        // newer route require it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageToGalleryUp29(context, bitmap);
        } else {
            saveImageToGalleryLow29(context, bitmap);
        }
    }

    /**
     * 适配 android 10.0
     */
    private static void saveImageToGalleryUp29(Context context, Bitmap bmp) {
        //系统时间的毫秒数
        Long timeStamp = System.currentTimeMillis();
        //时间转化
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd-HHmmss");
        Date date = new Date(timeStamp);
        String time = sf.format(date);
        // The name uses local time to the second, so two saves within one second request the same
        // display name.
        String fileName = String.format("Ontofit_%s.png", time);
        // 设置保存参数到ContentValues中
        ContentValues contentValues = new ContentValues();
        // 设置相对路径和文件名
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Ontofit");
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // android Q中不再使用DATA字段，而用RELATIVE_PATH代替
        // 设置文件类型为image/png
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        // 文件的创建时间
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, timeStamp / 1000);
        // 文件的修改时间
        contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, timeStamp / 1000);
        // 文件的**过期**时间，注意是过期时间
        // 这里加一天，也就是一天后过期（自动删除）
        contentValues.put(MediaStore.MediaColumns.DATE_EXPIRES, (timeStamp + DateUtils.DAY_IN_MILLIS) / 1000);
        // 标记为待处理(处理中)
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

        //通过ContentResolver写入到MediaStore,并返回Uri,
        ContentResolver resolver = context.getContentResolver();
        Uri external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // insert returns the Uri of the new pending row; the stream, the update and the delete all
        // target it.
        Uri insertUri = resolver.insert(external, contentValues);

        // 往insertUri中添加图片
        try {
            try (
                    OutputStream os = resolver.openOutputStream(insertUri)
            ) {
                if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                    throw new IOException("Failed to compress");
                }
            }
            // 已处理完成
            contentValues.clear();
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            contentValues.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
            resolver.update(insertUri, contentValues, null, null);

        } catch (IOException e) {
            e.printStackTrace();
            // IS_PENDING 设置为1，保存失败时属于无效数据，及时删除
            resolver.delete(insertUri, null, null);
            // Only IOException is caught here, which includes the compress failure thrown above.
            LogUtil.logV("ImageSaveUtil", "saveImageToGalleryUp29 save bitmap:" + e.getMessage());

        }
    }

    /**
     * 适配 android 9.0 或以下
     */
    private static void saveImageToGalleryLow29(Context context, Bitmap bitmap) {
        // This route names files with the millisecond clock and writes JPEG, unlike the PNG saved
        // by the Android 10 route.
        String storePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "Ontofit/";
        File dirFile = new File(storePath);
        //parent不存在则创建
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        //保存图片的文件名
        String fileName = "Ontofit" + System.currentTimeMillis() + ".jpg";
        //创建文件
        File appDir = new File(dirFile, fileName);
        //文件不存在，创建新文件
        if (!appDir.exists()) {
            try {
                // A failed createNewFile is only logged; the FileOutputStream below still tries to
                // open the file, and its IOException leads to cleanup.
                appDir.createNewFile();
            } catch (IOException e) {
                LogUtil.logV("ImageSaveUtil", "saveImageToGalleryLow29 createNewFile:" + e.getMessage());
            }
        }
        try {
            try (FileOutputStream fos = new FileOutputStream(appDir)) {
                //压缩
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                    throw new IOException("Failed to compress");
                }
                fos.flush();
            }
            Uri uri = Uri.fromFile(appDir);
            //将新创建的图片加入到系统媒体文件（更新媒体库，否则会延迟显示图片，或者系统相册中不存在）
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the empty or half-written file so it is not left in the gallery folder.
            appDir.delete();
            LogUtil.logV("ImageSaveUtil", "saveImageToGalleryLow29 save bitmap:" + e.getMessage());
        }
    }

}
