/*
 * Dagger factory for the LoginContract.View binding, which asks the LoginModule instance for its
 * view. Unlike the model factory it holds no provider, because provideLoginView takes no
 * arguments. If the module returns a null view, the check throws rather than letting null be
 * injected.
 */
package com.galvilio.onfit.mvp.di.module;

import com.galvilio.onfit.mvp.contract.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideLoginViewFactory implements Factory<LoginContract.View> {
    private final LoginModule module;

    public LoginModule_ProvideLoginViewFactory(LoginModule module) {
        this.module = module;
    }

    @Override
    public LoginContract.View get() {
        return Preconditions.checkNotNull(
                module.provideLoginView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static LoginModule_ProvideLoginViewFactory create(LoginModule module) {
        return new LoginModule_ProvideLoginViewFactory(module);
    }

    /** Proxies {@link LoginModule#provideLoginView()}. */
    public static LoginContract.View proxyProvideLoginView(LoginModule instance) {
        return Preconditions.checkNotNull(
                instance.provideLoginView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
