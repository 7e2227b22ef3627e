/*
 * Builds an ActivityScope Dagger component that injects the listed activities and fragments from
 * DeviceModule plus the bindings AppComponent exposes. Building it requires an AppComponent
 * instance. Each inject overload fills the @Inject members of the object passed in.
 */
package com.galvilio.onfit.mvp.di.component;

import com.galvilio.onfit.mvp.di.module.DeviceModule;
import com.galvilio.onfit.mvp.ui.activity.AddDeviceByBlueToothFragment;
import com.galvilio.onfit.mvp.ui.activity.AddDeviceBySnFragment;
import com.galvilio.onfit.mvp.ui.activity.DeviceApStatusFragment;
import com.galvilio.onfit.mvp.ui.activity.DeviceDetailFragment;
import com.galvilio.onfit.mvp.ui.activity.GoogleFitActivity;
import com.galvilio.onfit.mvp.ui.activity.HeightRulerConnectActivity;
import com.galvilio.onfit.mvp.ui.activity.HeightRulerConnectActivity2;
import com.galvilio.onfit.mvp.ui.activity.HomeActivity;
import com.galvilio.onfit.mvp.ui.activity.LoginActivity;
import com.galvilio.onfit.mvp.ui.activity.MyDeviceFragment;
import com.galvilio.onfit.mvp.ui.activity.SelectDeviceTypeToAddFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = DeviceModule.class, dependencies = AppComponent.class)
public interface DeviceComponent {
    /**
     * Java picks an overload by the argument's static type, so a subclass passed through one of
     * these gets only the members declared up to that type injected.
     */
    void inject(AddDeviceByBlueToothFragment fragment);

    void inject(AddDeviceBySnFragment fragment);

    void inject(DeviceApStatusFragment fragment);

    void inject(DeviceDetailFragment fragment);

    void inject(GoogleFitActivity activity);

    void inject(MyDeviceFragment fragment);

    void inject(SelectDeviceTypeToAddFragment fragment);

    void inject(HomeActivity activity);

    void inject(LoginActivity activity);

    void inject(HeightRulerConnectActivity activity);

    void inject(HeightRulerConnectActivity2 activity);
}
