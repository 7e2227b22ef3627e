/*
 * Dagger factory for the LoginContract.Model binding: it pulls a LoginModel from the given
 * provider and hands it to LoginModule.provideLoginModel. get and the static proxy share the same
 * null check. If the module method returns null, the check throws a NullPointerException with the
 * shown message instead of injecting null.
 */
package com.galvilio.onfit.mvp.di.module;

import com.galvilio.onfit.mvp.contract.LoginContract;
import com.galvilio.onfit.mvp.model.LoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginModelFactory implements Factory<LoginContract.Model> {
    private final LoginModule module;

    private final Provider<LoginModel> modelProvider;

    public LoginModule_ProvideLoginModelFactory(
            LoginModule module, Provider<LoginModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public LoginContract.Model get() {
        return Preconditions.checkNotNull(
                module.provideLoginModel(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static creation entry point that only stores the module and provider, so no model is built
     * until get is called.
     */
    public static LoginModule_ProvideLoginModelFactory create(
            LoginModule module, Provider<LoginModel> modelProvider) {
        return new LoginModule_ProvideLoginModelFactory(module, modelProvider);
    }

    /** Proxies {@link LoginModule#provideLoginModel(LoginModel)}. */
    public static LoginContract.Model proxyProvideLoginModel(
            LoginModule instance, LoginModel model) {
        return Preconditions.checkNotNull(
                instance.provideLoginModel(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
