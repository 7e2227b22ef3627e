/*
 * Sets the error handler, application and app manager fields of an already built DevicePresenter,
 * one static method per field, with no checks on the values passed in.
 */
package com.galvilio.onfit.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public abstract class DevicePresenter_MembersInjector {
  /**
   * Overwrites any handler already stored on the instance.
   */
  public static void injectErrorHandler(DevicePresenter instance, RxErrorHandler errorHandler) {
    instance.mErrorHandler = errorHandler;
  }

  public static void injectApplication(DevicePresenter instance, Application application) {
    instance.mApplication = application;
  }

  public static void injectAppManager(DevicePresenter instance, AppManager appManager) {
    instance.mAppManager = appManager;
  }
}
