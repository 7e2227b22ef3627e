/*
 * Callbacks for changes to users, their units, language, target weight and height. Implementers
 * register with WLAppOperatingMgr, which in this code dispatches only onAddHeight to them.
 */
package com.galvilio.onfit.mvp.ui.callback;

import com.galvilio.onfit.mvp.model.entity.AccountInfo;
import com.galvilio.onfit.mvp.model.entity.User;

public interface IUserOperatingCallback{
    void onEditUser(User user, boolean success, boolean netSuccess);

    void onDelUser(User user, boolean netSuccess);

    void onAddUser(User user, boolean localSuccess, boolean netSuccess);

    void onSwitchUser(User user);

    void onUnitSwitch(AccountInfo accountInfo);

    void onLanguageSwitch(User user);

    void onTargetWeightSetting(User user);
    void onAddHeight(User user,int height);
}
