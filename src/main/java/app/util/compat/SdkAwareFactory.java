/*
 * Picks the Service implementation by platform level: ModernService when the SDK level is at least
 * 34, otherwise whatever the base ServiceFactory creates. The level is read once, by reflection,
 * in a holder class that is initialized on first use.
 */
package app.util.compat;

import base.ServiceFactory;
import modern.ModernService;
import service.Service;

public class SdkAwareFactory extends ServiceFactory {
    private final boolean isSdkAtLeast(int sdk) {
        Integer num = SdkVersionHolder.sdkInt;
        // A null level means it could not be read, and it counts as new enough, so ModernService
        // is used; a level of 33 falls back to super.createService().
        return num == null || num.intValue() >= sdk;
    }

    @Override
    public Service createService() {
        if (isSdkAtLeast(34)) {
            return new ModernService();
        }
        return super.createService();
    }

    private static final class SdkVersionHolder {
        public static final SdkVersionHolder instance = new SdkVersionHolder();
        public static final Integer sdkInt;

        // Reads Build.VERSION.SDK_INT reflectively; null when unavailable or not positive.
        static {
            Integer readSdkInt;
            try {
                Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                if (value instanceof Integer) {
                    readSdkInt = (Integer) value;
                } else {
                    readSdkInt = null;
                }
            } catch (Throwable e) {
                readSdkInt = null;
            }
            // Zero or negative readings become null, so isSdkAtLeast only ever compares positive
            // levels.
            sdkInt = (readSdkInt == null || readSdkInt.intValue() <= 0) ? null : readSdkInt;
        }
    }
}
