/*
 * Builds LoginPresenter objects on demand from six providers kept since construction. Each get
 * call pulls a fresh value from every provider, passes the model and view into the presenter
 * constructor, then hands the other four values to LoginPresenter_MembersInjector to fill fields.
 * create is a static shortcut for the constructor.
 */
package com.galvilio.onfit.mvp.presenter;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import mvp.contract.ListView;
import mvp.contract.RemoteModel;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * Supplies the model passed as the first constructor argument in get.
   */
  private final Provider<RemoteModel> modelProvider;

  /**
   * Supplies the view passed as the second constructor argument in get.
   */
  private final Provider<ListView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public LoginPresenter_Factory(
      Provider<RemoteModel> modelProvider,
      Provider<ListView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Constructor values come first. The four injections below run only after the object exists,
    // so the presenter constructor cannot rely on those fields being set by this factory.
    LoginPresenter instance = new LoginPresenter(modelProvider.get(), viewProvider.get());
    LoginPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LoginPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    LoginPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    LoginPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    // Each call returns a new presenter; the factory keeps no instance, so any sharing must come
    // from how the providers or callers are scoped.
    return instance;
  }

  public static LoginPresenter_Factory create(
      Provider<RemoteModel> modelProvider,
      Provider<ListView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new LoginPresenter_Factory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }
}
