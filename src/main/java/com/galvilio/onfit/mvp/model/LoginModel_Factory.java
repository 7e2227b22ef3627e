package com.galvilio.onfit.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

public final class LoginModel_Factory implements T0.b_2 {
  private final Z0.a_2 repositoryManagerProvider;

  private final Z0.a_2 gsonProvider;

  private final Z0.a_2 applicationProvider;

  public LoginModel_Factory(Z0.a_2 repositoryManagerProvider,
      Z0.a_2 gsonProvider, Z0.a_2 applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginModel get() {
    // The constructor runs first, then gson and application are injected. Until both injector
    // calls finish those fields are null, so the instance is complete only once get() returns.
    LoginModel instance = new LoginModel((IRepositoryManager) repositoryManagerProvider.get());
    LoginModel_MembersInjector.injectGson(instance, (Gson) gsonProvider.get());
    LoginModel_MembersInjector.injectApplication(instance, (Application) applicationProvider.get());
    return instance;
  }

  public static LoginModel_Factory create(Z0.a_2 repositoryManagerProvider,
      Z0.a_2 gsonProvider, Z0.a_2 applicationProvider) {
    return new LoginModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
