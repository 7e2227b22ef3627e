/*
 * Keeps the ResultView given at construction for DeviceModuleFactory to hand out, and binds
 * ApiModel to DeviceModel by returning its argument unchanged.
 */
package app.di;

import com.galvilio.onfit.mvp.model.DeviceModel;

import mvp.contract.ApiModel;
import mvp.contract.ResultView;

public class DeviceModule {
    private ResultView device;

    public DeviceModule(ResultView device) {
        this.device = device;
    }

    ApiModel provideDevice(DeviceModel deviceModel) {
        return deviceModel;
    }

    ResultView getDevice() {
        return device;
    }
}
