package com.galvilio.onfit.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Each get() returns a new UserModel built from the provider's current repository manager; nothing
 * is cached here.
 */
public final class UserModel_Factory implements T0.b_2 {
  private final Z0.a_2 repositoryManagerProvider;

  public UserModel_Factory(Z0.a_2 repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UserModel get() {
    return new UserModel((IRepositoryManager) repositoryManagerProvider.get());
  }

  public static UserModel_Factory create(
      Z0.a_2 repositoryManagerProvider) {
    return new UserModel_Factory(repositoryManagerProvider);
  }
}
