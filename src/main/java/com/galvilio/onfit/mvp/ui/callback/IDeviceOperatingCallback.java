/*
 * Notifies listeners of the results of binding, deleting and remarking a device, each result
 * carrying its BindInfo.
 */
package com.galvilio.onfit.mvp.ui.callback;

import com.galvilio.onfit.mvp.model.entity.BindInfo;

public interface IDeviceOperatingCallback {
    void onBindDevSuccess(BindInfo devBindInfo);

    void onDelDevSuccess(BindInfo devBindInfo);

    void onRemarkDevSuccess(BindInfo devBindInfo);
}
