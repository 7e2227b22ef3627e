package com.galvilio.onfit.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

/**
 * Each get() builds a new DeviceModel from the provider's current repository manager, and the
 * factory keeps no instance.
 */
public final class DeviceModel_Factory implements T0.b_2 {
  private final Z0.a_2 repositoryManagerProvider;

  public DeviceModel_Factory(Z0.a_2 repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DeviceModel get() {
    return new DeviceModel((IRepositoryManager) repositoryManagerProvider.get());
  }

  public static DeviceModel_Factory create(
      Z0.a_2 repositoryManagerProvider) {
    return new DeviceModel_Factory(repositoryManagerProvider);
  }
}
