/*
 * Supplies UserModel instances for Dagger: each get() reads an IRepositoryManager from the stored
 * raw provider, casts it, and passes it to a new UserModel. create() is the static way to wrap a
 * provider.
 */
package com.galvilio.onfit.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserModel_Factory implements Factory {
  private final Provider repositoryManagerProvider;

  public UserModel_Factory(Provider repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UserModel get() {
    return new UserModel((IRepositoryManager) repositoryManagerProvider.get());
  }

  public static UserModel_Factory create(
      Provider repositoryManagerProvider) {
    return new UserModel_Factory(repositoryManagerProvider);
  }
}
