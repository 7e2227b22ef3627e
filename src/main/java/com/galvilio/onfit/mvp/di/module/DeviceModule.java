/*
 * Dagger module for the device screen: it exposes the view passed to its constructor and binds
 * DeviceModel to DeviceContract.Model, both within the activity scope.
 */
package com.galvilio.onfit.mvp.di.module;

import com.galvilio.onfit.mvp.contract.DeviceContract;
import com.galvilio.onfit.mvp.model.DeviceModel;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class DeviceModule {
    private DeviceContract.View view;

    /**
     * 构建DeviceModule时,将View的实现类传进来,这样就可以提供View的实现类给presenter
     */
    public DeviceModule(DeviceContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    DeviceContract.View provideUserView() {
        return this.view;
    }


    @ActivityScope
    @Provides
    DeviceContract.Model provideUserModel(DeviceModel model) {
        return model;
    }
}
