/*
 * Dagger members injector that fills the mPresenter field of a SuperActivity. create wraps a
 * Provider, injectMembers pulls one presenter from it and hands it to the static injectMPresenter,
 * which assigns the field directly, so that field cannot be private.
 */
package com.galvilio.onfit.app.base;

import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuperActivity_MembersInjector<P extends IPresenter> implements MembersInjector<SuperActivity<P>> {
    private final Provider<P> mPresenterProvider;

    public SuperActivity_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends IPresenter> MembersInjector<SuperActivity<P>> create(
            Provider<P> mPresenterProvider) {
        return new SuperActivity_MembersInjector<P>(mPresenterProvider);
    }

    @Override
    public void injectMembers(SuperActivity<P> instance) {
        // get() is called on every injection, so whether screens share a presenter depends on the
        // provider's scope.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <P extends IPresenter> void injectMPresenter(SuperActivity<P> instance,
                                                               P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
