/*
 * Builds fully wired LoginModel objects: get() constructs the model from the repository manager
 * provider, then fills its gson and application fields through LoginModel_MembersInjector. The
 * three providers are stored raw and cast when read, and create() builds the factory from them.
 */
package com.galvilio.onfit.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginModel_Factory implements Factory {
  private final Provider repositoryManagerProvider;

  private final Provider gsonProvider;

  private final Provider applicationProvider;

  public LoginModel_Factory(Provider repositoryManagerProvider,
      Provider gsonProvider, Provider applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginModel get() {
    LoginModel instance = new LoginModel((IRepositoryManager) repositoryManagerProvider.get());
    // Injection happens only after the constructor returns, so LoginModel's constructor cannot
    // rely on gson or application.
    LoginModel_MembersInjector.injectGson(instance, (Gson) gsonProvider.get());
    LoginModel_MembersInjector.injectApplication(instance, (Application) applicationProvider.get());
    return instance;
  }

  public static LoginModel_Factory create(Provider repositoryManagerProvider,
      Provider gsonProvider, Provider applicationProvider) {
    return new LoginModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
