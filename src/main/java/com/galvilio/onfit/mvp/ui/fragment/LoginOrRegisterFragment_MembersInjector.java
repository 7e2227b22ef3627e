/*
 * Supplies LoginOrRegisterFragment with its LoginPresenter under Dagger's MembersInjector
 * contract. The holder is built with create from a provider and is then applied to fragment
 * instances.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import com.galvilio.onfit.app.base.SurperFragment_MembersInjector;
import com.galvilio.onfit.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginOrRegisterFragment_MembersInjector implements MembersInjector<LoginOrRegisterFragment> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginOrRegisterFragment_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginOrRegisterFragment> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new LoginOrRegisterFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * Takes one presenter from the provider on each call, so whether fragments share it depends on
   * the provider's scope.
   */
  @Override
  public void injectMembers(LoginOrRegisterFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
