/*
 * Provides the ApiModel binding for injection: each get() asks the DeviceModel provider for an
 * instance, passes it through DeviceModule.provideDevice, which returns it unchanged, and throws a
 * NullPointerException with the message below if the result is null.
 */
package app.di;

import com.galvilio.onfit.mvp.model.DeviceModel;

import mvp.contract.ApiModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceModelFactory implements Factory<ApiModel> {
  private final DeviceModule module;

  private final Provider<DeviceModel> modelProvider;

  public DeviceModelFactory(DeviceModule module, Provider<DeviceModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static DeviceModelFactory create(DeviceModule module, Provider<DeviceModel> modelProvider) {
    return new DeviceModelFactory(module, modelProvider);
  }

  @Override
  public ApiModel get() {
    ApiModel instance = module.provideDevice(modelProvider.get());
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
