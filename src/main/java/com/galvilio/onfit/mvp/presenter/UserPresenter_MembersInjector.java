/*
 * Assigns the error handler, app manager and application fields of an existing UserPresenter;
 * UserPresenter_Factory.get calls these three right after constructing it.
 */
package com.galvilio.onfit.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public abstract class UserPresenter_MembersInjector {
  /**
   * Replaces any earlier handler.
   */
  public static void injectErrorHandler(UserPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAppManager(UserPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }

  public static void injectApplication(UserPresenter instance, Application application) {
    instance.application = application;
  }
}
