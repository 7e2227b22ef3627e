/*
 * WLAppOperatingMgr forwards onDelWeightInfoSuccess to every registered implementer;
 * onMesureSuccess is not dispatched there.
 */
package com.galvilio.onfit.mvp.ui.callback;

import com.galvilio.onfit.mvp.model.entity.WeightInfo;

public interface IMeasureCallback {
    void onMesureSuccess(WeightInfo weightInfo, boolean curLoginUserInfo, boolean newAdd);
    void onDelWeightInfoSuccess(WeightInfo weightInfo);
}
