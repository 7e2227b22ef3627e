/*
 * Creates UserPresenter objects from five stored providers. Each get call builds the presenter
 * with the model and view, then uses UserPresenter_MembersInjector to set the error handler, app
 * manager and application in that order; create only wraps the constructor.
 */
package com.galvilio.onfit.mvp.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Application;

import mvp.contract.UploadModel;
import mvp.contract.HomeView;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserPresenter_Factory implements Factory<UserPresenter> {
  private final Provider<UploadModel> modelProvider;

  private final Provider<HomeView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<AppManager> appManagerProvider;

  private final Provider<Application> applicationProvider;

  public UserPresenter_Factory(
      Provider<UploadModel> modelProvider,
      Provider<HomeView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.appManagerProvider = appManagerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserPresenter get() {
    // Model and view are fetched from their providers on every call, so each get yields a new
    // presenter built from whatever those providers return at that moment.
    UserPresenter instance = new UserPresenter(modelProvider.get(), viewProvider.get());
    UserPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    UserPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    UserPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    // The three injected fields are set before the presenter is returned, so callers receive it
    // filled; only the constructor itself runs without them.
    return instance;
  }

  public static UserPresenter_Factory create(
      Provider<UploadModel> modelProvider,
      Provider<HomeView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<AppManager> appManagerProvider,
      Provider<Application> applicationProvider) {
    return new UserPresenter_Factory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        appManagerProvider,
        applicationProvider);
  }
}
