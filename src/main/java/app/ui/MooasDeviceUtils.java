/*
 * Reports whether the current user has a bound device whose stored name matches "Mooas M8BCS2",
 * ignoring case.
 */
package app.ui;

import com.galvilio.onfit.app.utils.MKHelper;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.BindInfo;
import com.galvilio.onfit.mvp.model.entity.DeviceInfo;

import java.util.List;

public abstract class MooasDeviceUtils {
    public static boolean isMooasName(String name) {
        // equalsIgnoreCase returns false for a null name, so a device without a name never
        // matches.
        return "Mooas M8BCS2".equalsIgnoreCase(name);
    }

    public static boolean isMooasDevice(DeviceInfo deviceInfo) {
        return deviceInfo != null && isMooasName(deviceInfo.getName());
    }

    public static boolean hasMooasDevice() {
        // Rulers are excluded from the list; each remaining binding's device is looked up by id.
        // The method returns at the first match, and false for a null list or no match.
        final List<BindInfo> bindInfoList = GreenDaoManager.listBindInfosExcludingRulers(MKHelper.getUid());
        if (bindInfoList != null) {
            for (BindInfo bindInfo : bindInfoList) {
                final DeviceInfo deviceInfo = GreenDaoManager.getDeviceInfoByDeviceId(bindInfo.getDevice_id());
                if (isMooasDevice(deviceInfo)) return true;
            }
        }
        return false;
    }
}
