/*
 * Supplies a SamsungHealthFragment with its presenter. The injector keeps a Provider of
 * UserPresenter, and every injectMembers call obtains one instance and hands it with the fragment
 * to SurperFragment_MembersInjector.injectMPresenter.
 */
package com.galvilio.onfit.mvp.ui.fragment;

import com.galvilio.onfit.app.base.SurperFragment_MembersInjector;
import com.galvilio.onfit.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SamsungHealthFragment_MembersInjector implements MembersInjector<SamsungHealthFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public SamsungHealthFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SamsungHealthFragment> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new SamsungHealthFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SamsungHealthFragment instance) {
    // Calls get once per injection; a shared or fresh presenter depends on the provider's scope.
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
