/*
 * Dagger members injector that fills the mPresenter field of a SurperFragment. create wraps a
 * Provider, injectMembers pulls one presenter from it and hands it to the static injectMPresenter,
 * which assigns the field directly, so that field cannot be private.
 */
package com.galvilio.onfit.app.base;

import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurperFragment_MembersInjector<P extends IPresenter> implements MembersInjector<SurperFragment<P>> {
    private final Provider<P> mPresenterProvider;

    public SurperFragment_MembersInjector(Provider<P> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static <P extends IPresenter> MembersInjector<SurperFragment<P>> create(
            Provider<P> mPresenterProvider) {
        return new SurperFragment_MembersInjector<P>(mPresenterProvider);
    }

    @Override
    public void injectMembers(SurperFragment<P> instance) {
        // get() is called on every injection, so whether fragments share a presenter depends on
        // the provider's scope.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static <P extends IPresenter> void injectMPresenter(SurperFragment<P> instance,
                                                               P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
