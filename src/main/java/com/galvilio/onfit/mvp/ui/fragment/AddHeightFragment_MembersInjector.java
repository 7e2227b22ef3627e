/*
 * Supplies AddHeightFragment with its UserPresenter under Dagger's MembersInjector contract. The
 * holder is built with create from a provider and is then applied to fragment instances.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import com.galvilio.onfit.app.base.SurperFragment_MembersInjector;
import com.galvilio.onfit.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddHeightFragment_MembersInjector implements MembersInjector<AddHeightFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AddHeightFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddHeightFragment> create(Provider<UserPresenter> mPresenterProvider) {
    return new AddHeightFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * Takes one presenter from the provider on each call, so whether fragments share it depends on
   * the provider's scope.
   */
  @Override
  public void injectMembers(AddHeightFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
