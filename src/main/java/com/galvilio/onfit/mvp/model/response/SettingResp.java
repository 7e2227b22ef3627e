package com.galvilio.onfit.mvp.model.response;

import com.galvilio.onfit.mvp.model.entity.UsetSetting;

public class SettingResp {

    /**
     * Holds a UsetSetting, not an AppSetting.
     */
    private UsetSetting app_set;

    public UsetSetting getApp_set() {
        return app_set;
    }

    public void setApp_set(UsetSetting app_set) {
        this.app_set = app_set;
    }
}
