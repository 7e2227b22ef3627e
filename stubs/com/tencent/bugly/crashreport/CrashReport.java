// Stand-in for Tencent Bugly (com.tencent.bugly.crashreport.CrashReport): crash reporting is a
// remote service, so this plain stand-in only keeps what it is given; nothing is uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static String appId;
    private static String userId;
    private static String buglyDbName;

    public static class UserStrategy {
        private boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public UserStrategy setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
            return this;
        }
    }

    public static void initCrashReport(Context context, String crashReportAppID, boolean isDebug, UserStrategy strategy) {
        appId = crashReportAppID;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void setBuglyDbName(String dbName) {
        buglyDbName = dbName;
    }
}
