/*
 * Provides the ResultView binding by returning the view stored in DeviceModule on every get(). If
 * the module was built with a null view, get() throws a NullPointerException instead of returning
 * null.
 */
package app.di;

import mvp.contract.ResultView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceModuleFactory implements Factory<ResultView> {
  private final DeviceModule module;

  public DeviceModuleFactory(DeviceModule module) {
    this.module = module;
  }

  public static DeviceModuleFactory create(DeviceModule module) {
    return new DeviceModuleFactory(module);
  }

  @Override
  public ResultView get() {
    ResultView instance = module.getDevice();
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
