package cn.galvilio.icdevicemanager.common;

/**
 * Stand-in for the vendor scale SDK's ICLoggerHookDelegate: receives each SDK log line before it
 * is written.
 */
public interface ICLoggerHookDelegate {
    void onLog(String hook, String tag, String threadName, int level, String fileName, String methodName, Integer lineNumber, String message);
}
