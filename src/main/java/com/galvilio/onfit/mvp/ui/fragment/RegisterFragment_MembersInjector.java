/*
 * Supplies a RegisterFragment with its presenter. The injector keeps a Provider of LoginPresenter,
 * and each injectMembers call draws one instance and passes it with the fragment to
 * SurperFragment_MembersInjector.injectMPresenter.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import com.galvilio.onfit.app.base.SurperFragment_MembersInjector;
import com.galvilio.onfit.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public RegisterFragment_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new RegisterFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    // One get per injection; the provider's scope decides whether fragments share a presenter.
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
