/*
 * Supplies DeviceModel instances for Dagger: each get() reads an IRepositoryManager from the
 * stored raw provider, casts it, and passes it to a new DeviceModel. create() is the static way to
 * wrap a provider.
 */
package com.galvilio.onfit.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceModel_Factory implements Factory {
  private final Provider repositoryManagerProvider;

  public DeviceModel_Factory(Provider repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DeviceModel get() {
    return new DeviceModel((IRepositoryManager) repositoryManagerProvider.get());
  }

  public static DeviceModel_Factory create(
      Provider repositoryManagerProvider) {
    return new DeviceModel_Factory(repositoryManagerProvider);
  }
}
