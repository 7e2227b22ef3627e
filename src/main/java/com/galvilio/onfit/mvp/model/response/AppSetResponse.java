/*
 * Wraps a single UserSettingEntity2 under the app_set property, exposed through a plain getter and
 * setter pair, and holds nothing else.
 */
package com.galvilio.onfit.mvp.model.response;

import com.galvilio.onfit.mvp.model.entity.UserSettingEntity2;

import java.io.Serializable;

public class AppSetResponse implements Serializable {

    private UserSettingEntity2 app_set;

    public UserSettingEntity2 getApp_set() {
        return app_set;
    }

    public void setApp_set(UserSettingEntity2 app_set) {
        this.app_set = app_set;
    }
}
