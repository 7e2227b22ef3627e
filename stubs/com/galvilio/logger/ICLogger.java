package com.galvilio.logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the vendor's logger library (com.galvilio.logger, native): appends the SDK's log
 * lines at or above the chosen level to a text file in the log folder, starting a new file when
 * the current one passes the size limit.
 */
public class ICLogger {
    private static File logFile;
    private static ICLogLevel minLevel = ICLogLevel.kLogLevelInfo;
    private static long maxSize;

    /** Sets the log folder, file name prefix, lowest level written and size limit in bytes. */
    public static synchronized void Init(String logDir, String cacheDir, String prefix, ICLogLevel level, int maxFileSize, boolean console) {
        File dir = new File(logDir);
        dir.mkdirs();
        logFile = new File(dir, prefix + ".log");
        minLevel = level;
        maxSize = maxFileSize;
    }

    /** Writes one line; the message is format filled with args. */
    public static synchronized void Log(String logTag, String tag, String threadName, ICLogLevel level, String fileName, String methodName, Integer lineNumber, String format, Object... args) {
        if (logFile == null || level.ordinal() < minLevel.ordinal()) {
            return;
        }
        if (maxSize > 0 && logFile.length() > maxSize) {
            logFile.renameTo(new File(logFile.getPath() + ".1"));
        }
        String message = args == null || args.length == 0 ? format : String.format(format, args);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (FileWriter out = new FileWriter(logFile, true)) {
            out.write(time + " " + level + " [" + logTag + "/" + tag + "] " + threadName + " " + fileName + "." + methodName + ":" + lineNumber + " " + message + "\n");
        } catch (IOException e) {
            // A log line that cannot be written is dropped.
        }
    }
}
