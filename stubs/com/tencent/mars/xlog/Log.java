// Stand-in for Tencent Mars xlog (com.tencent.mars.xlog.Log): the app's log front. Lines go to the
// implementation set with setLogImp (Xlog), or to android.util.Log until one is set.
package com.tencent.mars.xlog;

public class Log {
    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;

    /** Where log lines go. */
    public interface LogImp {
        void log(int level, String tag, String message);

        void appenderClose();

        void appenderFlush(boolean isSync);
    }

    private static final LogImp DEBUG_LOG = new LogImp() {
        @Override
        public void log(int level, String tag, String message) {
            android.util.Log.println(toAndroidPriority(level), tag, message);
        }

        @Override
        public void appenderClose() {
        }

        @Override
        public void appenderFlush(boolean isSync) {
        }
    };

    private static volatile LogImp logImp = DEBUG_LOG;

    public static void setLogImp(LogImp imp) {
        logImp = imp == null ? DEBUG_LOG : imp;
    }

    public static LogImp getImpl() {
        return logImp;
    }

    public static void appenderClose() {
        logImp.appenderClose();
    }

    public static void appenderFlush(boolean isSync) {
        logImp.appenderFlush(isSync);
    }

    public static void v(String tag, String msg) {
        logImp.log(LEVEL_VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        logImp.log(LEVEL_DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        logImp.log(LEVEL_INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        logImp.log(LEVEL_WARNING, tag, msg);
    }

    public static void e(String tag, String msg) {
        logImp.log(LEVEL_ERROR, tag, msg);
    }

    public static void v(String tag, String format, Object... obj) {
        logImp.log(LEVEL_VERBOSE, tag, format(format, obj));
    }

    public static void d(String tag, String format, Object... obj) {
        logImp.log(LEVEL_DEBUG, tag, format(format, obj));
    }

    public static void i(String tag, String format, Object... obj) {
        logImp.log(LEVEL_INFO, tag, format(format, obj));
    }

    public static void w(String tag, String format, Object... obj) {
        logImp.log(LEVEL_WARNING, tag, format(format, obj));
    }

    public static void e(String tag, String format, Object... obj) {
        logImp.log(LEVEL_ERROR, tag, format(format, obj));
    }

    private static String format(String format, Object... obj) {
        if (obj == null || obj.length == 0 || format == null) {
            return format;
        }
        return String.format(format, obj);
    }

    static int toAndroidPriority(int level) {
        switch (level) {
            case LEVEL_VERBOSE:
                return android.util.Log.VERBOSE;
            case LEVEL_DEBUG:
                return android.util.Log.DEBUG;
            case LEVEL_INFO:
                return android.util.Log.INFO;
            case LEVEL_WARNING:
                return android.util.Log.WARN;
            default:
                return android.util.Log.ERROR;
        }
    }
}
