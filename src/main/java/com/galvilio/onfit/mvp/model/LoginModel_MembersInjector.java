/*
 * Static helpers that assign LoginModel's package-private gson and application fields;
 * LoginModel_Factory calls both of them after construction.
 */
package com.galvilio.onfit.mvp.model;

import android.app.Application;

import com.google.gson.Gson;

public abstract class LoginModel_MembersInjector {
  public static void injectGson(LoginModel instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectApplication(LoginModel instance, Application application) {
    instance.application = application;
  }
}
