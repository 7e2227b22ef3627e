package app.scale;

import com.galvilio.onfit.mvp.model.entity.DeviceInfo;

/**
 * Receives each device a ScaleManager scan finds, as a DeviceInfo ready to bind.
 */
public interface BindResultListener {
    void onScanResult(DeviceInfo deviceInfo);
}
