/*
 * Packs the app's log files into XLog.zip in the cache directory and returns that path, or an
 * empty string if zipping did not succeed. zipAppLogs resets a staging folder named AppSdkDir with
 * App and SDK subfolders, copies the Mars log and the stored app log into them when they exist,
 * zips the folder through zipDirectory and then deletes it.
 */
package app.ui;

import com.galvilio.onfit.MainApplication;
import com.galvilio.onfit.app.utils.MKHelper;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;

import java.io.File;

public abstract class LogZipper {
    private static String getCacheDirPath() {
        return MainApplication.getAppContext().getCacheDir().getAbsolutePath() + File.separator;
    }

    public static String zipAppLogs() {
        String mars_file_path = MKHelper.getMarsLogPath();
        String app_log_file_path = MKHelper.getStoredString("APP_LOG_PATH");
        String cacheDirPath = getCacheDirPath();
        String newRoot = "XLog.zip";
        String zipfile_path = cacheDirPath + newRoot;
        String cacheDirPath2 = getCacheDirPath();
        String path = cacheDirPath2 + "AppSdkDir" + File.separator;
        String new_app_log_path = path + "App";
        String new_sdk_log_path = path + "SDK";
        // The old staging folder and old zip are deleted first so files from an earlier run do not
        // end up in the new archive.
        FileUtils.delete(path);
        FileUtils.createOrExistsDir(new_app_log_path);
        FileUtils.createOrExistsDir(new_sdk_log_path);
        FileUtils.delete(zipfile_path);
        FileUtils.createOrExistsFile(zipfile_path);
        if (FileUtils.isFileExists(mars_file_path)) {
            FileUtils.copy(mars_file_path, new_sdk_log_path);
        }
        if (FileUtils.isFileExists(app_log_file_path)) {
            FileUtils.copy(app_log_file_path, new_app_log_path);
        }
        boolean boo = false;
        File log_file = new File(path);
        if (log_file.exists() && log_file.isDirectory()) {
            boo = zipDirectory(path, zipfile_path);
            FileUtils.delete(path);
        }

        // An empty string means the staging folder was missing or zipping failed; the zip file
        // created above may still be on disk.
        return !boo ? "" : zipfile_path;
    }

    /**
     * 根据输入的文件与输出zip文件路向,创建zip文件
     *
     * @param inputRoot  待压缩的文件路径
     * @param outputRoot 输出路径
     */
    private static boolean zipDirectory(String inputRoot, String outputRoot) {
        boolean ret = false;
        // Returns false when the input path does not exist or when ZipUtils throws.
        if (FileUtils.isFileExists(inputRoot))
            try {
                ret = ZipUtils.zipFile(inputRoot, outputRoot);
            } catch (Exception e) {
                ret = false;
            }
        return ret;
    }
}
