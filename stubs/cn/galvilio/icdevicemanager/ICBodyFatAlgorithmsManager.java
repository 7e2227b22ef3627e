package cn.galvilio.icdevicemanager;

import cn.galvilio.icdevicemanager.common.ICConfigManager;
import cn.galvilio.icdevicemanager.model.data.ICWeightData;
import cn.galvilio.icdevicemanager.model.device.ICUserInfo;
import com.galvilio.icbodyfatalgorithms.ICBodyFatAlgorithms;

/**
 * Stand-in for the vendor scale SDK's ICBodyFatAlgorithmsManager: computes the body composition
 * of a reading for a user through the algorithm library (see ICBodyFatAlgorithms).
 */
public class ICBodyFatAlgorithmsManager {

    /** A copy of the reading with its body composition for the user. */
    public ICWeightData a(ICWeightData data, ICUserInfo userInfo) {
        return ICBodyFatAlgorithms.calculate(ICConfigManager.getInstance().getContext(), data, userInfo);
    }
}
