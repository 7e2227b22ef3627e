/*
 * Builds an ActivityScope Dagger component that injects the listed account activities and
 * fragments from LoginModule and the bindings AppComponent exposes. Building it requires an
 * AppComponent instance.
 */
package com.galvilio.onfit.mvp.di.component;

import com.galvilio.onfit.mvp.di.module.LoginModule;
import com.galvilio.onfit.mvp.ui.activity.AccountBindEmailActivity;
import com.galvilio.onfit.mvp.ui.activity.AccountModifyEmailStep1Activity;
import com.galvilio.onfit.mvp.ui.activity.AccountModifyEmailStep2Activity;
import com.galvilio.onfit.mvp.ui.activity.ResetPswFragment;
import com.galvilio.onfit.mvp.ui.activity.SystemSettingFragment;
import com.galvilio.onfit.mvp.ui.fragment.AccountDelFragment;
import com.galvilio.onfit.mvp.ui.fragment.LoginFragment;
import com.galvilio.onfit.mvp.ui.fragment.LoginOrRegisterFragment;
import com.galvilio.onfit.mvp.ui.fragment.ModifyPswFragment;
import com.galvilio.onfit.mvp.ui.fragment.RegisterFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {
    /**
     * Java picks an overload by the argument's static type, so a subclass passed as one of these
     * types gets only that type's members injected.
     */
    void inject(RegisterFragment fragment);
    void inject(LoginFragment fragment);
    void inject(LoginOrRegisterFragment fragment);
    void inject(AccountBindEmailActivity activity);
    void inject(AccountModifyEmailStep1Activity activity);
    void inject(AccountModifyEmailStep2Activity activity);
    void inject(ModifyPswFragment fragment);
    void inject(ResetPswFragment fragment);
    void inject(SystemSettingFragment fragment);
    void inject(AccountDelFragment fragment);
}
