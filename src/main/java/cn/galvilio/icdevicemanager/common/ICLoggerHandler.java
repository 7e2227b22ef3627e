/*
 * Static logging front end. Each public level method passes its level and the current thread name
 * to the private log routine. log first gives a formatted copy of the message to the optional hook
 * delegate. Then, once ICConfigManager has a context, it forwards the raw format and arguments to
 * ICLogger, with the caller's file, method and line read from the stack. init builds the log and
 * cache directories under the app's files directory, stores the root in ICCacheManager under
 * "log_path", and starts ICLogger with those directories.
 */
package cn.galvilio.icdevicemanager.common;

import android.content.Context;

import com.galvilio.logger.ICLogLevel;
import com.galvilio.logger.ICLogger;

import java.io.File;

public class ICLoggerHandler {
    /**
     * When set, receives every message, even when the context check below stops file logging.
     */
    private static ICLoggerHookDelegate hookDelegate = null;
    private static String logTag = "ICDeviceManager";

    private static void log(String tag, String threadName, ICLogLevel level, String fileName, String methodName, Integer lineNumber, String format, Object... args) {
        String message;
        Integer line;
        String method;
        if (hookDelegate != null) {
            // Without arguments the format is used as-is, so a literal % in a plain message never
            // reaches String.format.
            if (args == null || args.length <= 0) {
                message = format;
            } else {
                message = String.format(format, args);
            }
            // The level is passed as its ordinal. Name, method and line are whatever the caller
            // supplied, which is null, null and 0 from the public methods.
            hookDelegate.onLog("HOOK", tag, threadName, level.ordinal(), fileName, methodName, lineNumber, message);
        }
        // Without a context from ICConfigManager, only the hook sees the message.
        if (ICConfigManager.getInstance().getContext() == null) {
            return;
        }
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Frame 4 is the code that called one of the public logging methods
        if (stackTrace != null && stackTrace.length >= 5) {
            StackTraceElement stackTraceElement = stackTrace[4];
            String callerFile = stackTraceElement.getFileName();
            if (callerFile == null) {
                callerFile = "";
            }
            line = Integer.valueOf(stackTraceElement.getLineNumber());
            method = stackTraceElement.getMethodName();
            // The ".java" suffix is dropped, so "Foo.java" is logged as "Foo"; a frame without a
            // file name logs an empty name.
            fileName = callerFile.replace(".java", "");
        } else {
            // With a shorter stack, the supplied method and line are used and fileName keeps the
            // value passed in.
            line = lineNumber;
            method = methodName;
        }
        ICLogger.Log(logTag, tag, threadName, level, fileName, method, line, format, args);
    }

    /**
     * Rewritten by init to include the cache directory name.
     */
    private static String basePath = File.separator + "galvilio" + File.separator;
    private static String logDirName = File.separator + "dmlogs";
    private static String cacheDirName = File.separator + "cache";

    public static void init(Context context) {
        // The suffix check keeps repeated init calls from appending the directory name twice,
        // since basePath is overwritten below.
        String path = basePath.endsWith("icblesdklogcache") ? basePath : basePath + "icblesdklogcache";
        String rootDir = context.getFilesDir() + path;
        // Stored so that getLogPath can return the root later.
        ICCacheManager.getInstance().put("log_path", rootDir);
        basePath = path;
        ICCommon.ensureDirectory(rootDir + logDirName);
        ICCommon.ensureDirectory(rootDir + cacheDirName);
        // Starts ICLogger with the log and cache directories, the "ICLog" name and the info level.
        ICLogger.Init(rootDir + logDirName, rootDir + cacheDirName, "ICLog", ICLogLevel.kLogLevelInfo, 10366976, false);
    }

    public static String getLogPath() {
        // Returns an empty string until ICConfigManager has a context, even if init stored a path.
        if (ICConfigManager.getInstance().getContext() == null) {
            return "";
        }
        return ICCacheManager.getInstance().getString("log_path");
    }

    public static void debug(String tag, String format, Object... args) {
        log(tag, Thread.currentThread().getName(), ICLogLevel.kLogLevelDebug, null, null, 0, format, args);
    }

    public static void error(String tag, String format, Object... args) {
        log(tag, Thread.currentThread().getName(), ICLogLevel.kLogLevelError, null, null, 0, format, args);
    }

    public static void fatal(String tag, String format, Object... args) {
        log(tag, Thread.currentThread().getName(), ICLogLevel.kLogLevelFatal, null, null, 0, format, args);
    }

    public static void info(String tag, String format, Object... args) {
        log(tag, Thread.currentThread().getName(), ICLogLevel.kLogLevelInfo, null, null, 0, format, args);
    }

    public static void warn(String tag, String format, Object... args) {
        log(tag, Thread.currentThread().getName(), ICLogLevel.kLogLevelWarn, null, null, 0, format, args);
    }
}
