/*
 * Supplies ChartFragment with its UserPresenter under Dagger's MembersInjector contract. The
 * holder is built with create from a provider and is then applied to fragment instances.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import com.galvilio.onfit.app.base.SurperFragment_MembersInjector;
import com.galvilio.onfit.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChartFragment_MembersInjector implements MembersInjector<ChartFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public ChartFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChartFragment> create(Provider<UserPresenter> mPresenterProvider) {
    return new ChartFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * Takes one presenter from the provider on each call, so whether fragments share it depends on
   * the provider's scope.
   */
  @Override
  public void injectMembers(ChartFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
