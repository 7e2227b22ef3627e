/*
 * Sets up xlog file logging and routes Log calls, including AppLogger's, to it. initXlog picks a
 * log folder, saved under APP_LOG_PATH via MKHelper so later launches reuse it, creates it and
 * opens the file appender. The application context must exist before this class loads, because the
 * logPath field already reads its files directory.
 */
package com.galvilio.onfit.app.utils;

import android.text.TextUtils;

import com.galvilio.onfit.MainApplication;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;

import app.ui.ChannelUtils;

public abstract class XlogInitializer {
    private static String getFilesDirPrefix() {
        return MainApplication.getAppContext().getFilesDir().getAbsolutePath() + File.separator;
    }

    public static final String logPath = getFilesDirPrefix() + "galvilio/app_log";

    public static void initXlog() {

        String logPath = MKHelper.getStoredString("APP_LOG_PATH");
        if (TextUtils.isEmpty(logPath)) {
            logPath = XlogInitializer.logPath;
            MKHelper.encodeString("APP_LOG_PATH", logPath);
        }
        File file = new File(logPath);
        if (!file.exists()) {
            boolean mkdirs = file.mkdirs();
            AppLogger.logVerbose("initXLog", " 创建log文件夹 " + mkdirs);
        }

        Xlog.appenderOpen(0, 0, logPath + "/AndroidMap", logPath, "android_onfit", "");
        // With console output off, the Log messages below are written only through the file
        // appender.
        Xlog.setConsoleLogOpen(false);
        Log.setLogImp(new Xlog());
        AppLogger.logVerbose("App 日记路径  ", logPath);
        AppLogger.logVerbose("App version", MainApplication.getInstance().getVersionName());
        AppLogger.logVerbose("App UMENG Channel", ChannelUtils.getChannel(MainApplication.getAppContext())
        );
    }
}
