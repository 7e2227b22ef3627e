package cn.galvilio.icdevicemanager.model.other;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vendor scale SDK's ICDeviceManagerConfig: what ICDeviceManager is started
 * with.
 */
public class ICDeviceManagerConfig {
    /** The application context. */
    public Context c;

    /** Model id mappings; the simulated devices carry their type themselves, so none is looked up. */
    private final List<ICDeviceMangerMIDeviceMap> deviceMaps = new ArrayList<>();

    /** Adds a model id mapping. */
    public void a(ICDeviceMangerMIDeviceMap map) {
        deviceMaps.add(map);
    }
}
