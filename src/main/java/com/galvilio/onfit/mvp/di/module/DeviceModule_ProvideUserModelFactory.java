/*
 * Dagger factory that yields the DeviceContract.Model binding by passing a DeviceModel from the
 * given provider into DeviceModule.provideUserModel. get asks the provider for a model on each
 * call. The static proxy lets callers invoke the module method with a model they already hold.
 * Both paths reject a null result instead of returning it.
 */
package com.galvilio.onfit.mvp.di.module;

import com.galvilio.onfit.mvp.contract.DeviceContract;
import com.galvilio.onfit.mvp.model.DeviceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideUserModelFactory implements Factory<DeviceContract.Model> {
    private final DeviceModule module;

    /**
     * This provider is queried on every get call, so whether each call sees a new DeviceModel
     * depends on how this provider is scoped.
     */
    private final Provider<DeviceModel> modelProvider;

    public DeviceModule_ProvideUserModelFactory(
            DeviceModule module, Provider<DeviceModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public DeviceContract.Model get() {
        return Preconditions.checkNotNull(
                module.provideUserModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static DeviceModule_ProvideUserModelFactory create(
            DeviceModule module, Provider<DeviceModel> modelProvider) {
        return new DeviceModule_ProvideUserModelFactory(module, modelProvider);
    }

    /** Proxies {@link DeviceModule#provideUserModel(DeviceModel)}. */
    public static DeviceContract.Model proxyProvideUserModel(
            DeviceModule instance, DeviceModel model) {
        return Preconditions.checkNotNull(
                instance.provideUserModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
