// Stand-in for Tencent Mars xlog (com.tencent.mars.xlog.Xlog): writes log lines as plain text to
// one file per day, <logDir>/<namePrefix>_<yyyyMMdd>.xlog, once appenderOpen has named the folder,
// and to android.util.Log while the console is open. (The real library writes compressed files
// from native code.)
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;

    private static final String[] LEVEL_NAMES = {"V", "D", "I", "W", "E"};

    private static int sLevel;
    private static String sLogDir;
    private static String sNamePrefix;
    private static boolean sConsoleLogOpen = true;

    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String nameprefix, String pubkey) {
        sLevel = level;
        sLogDir = logDir;
        sNamePrefix = nameprefix;
        if (logDir != null) {
            new File(logDir).mkdirs();
        }
    }

    public static synchronized void setConsoleLogOpen(boolean isOpen) {
        sConsoleLogOpen = isOpen;
    }

    @Override
    public void log(int level, String tag, String message) {
        if (level < sLevel) {
            return;
        }
        if (sConsoleLogOpen) {
            android.util.Log.println(Log.toAndroidPriority(level), tag, message);
        }
        write(level, tag, message);
    }

    private static synchronized void write(int level, String tag, String message) {
        if (sLogDir == null) {
            return;
        }
        Date now = new Date();
        File file = new File(sLogDir, sNamePrefix + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".xlog");
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now) + " "
                    + LEVEL_NAMES[Math.max(0, Math.min(level, LEVEL_NAMES.length - 1))] + "/" + tag + ": " + message + "\n");
        } catch (IOException e) {
            android.util.Log.w("Xlog", "cannot write " + file, e);
        }
    }

    @Override
    public synchronized void appenderClose() {
        synchronized (Xlog.class) {
            sLogDir = null;
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
    }
}
