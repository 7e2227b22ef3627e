package com.galvilio.onfit.mvp.model.response;

import com.galvilio.onfit.mvp.model.entity.UserSettingEntity2;

/**
 * Wraps one settings object under app_set. The accessors only read and write it, and it stays null
 * until set.
 */
public class SettingResp {

    /**
     * Holds a UserSettingEntity2, not an AppSetting.
     */
    private UserSettingEntity2 app_set;

    public UserSettingEntity2 getApp_set() {
        return app_set;
    }

    public void setApp_set(UserSettingEntity2 app_set) {
        this.app_set = app_set;
    }
}
