/*
 * Provides the UploadModel binding for injection: each get() takes a UserModel from its provider,
 * passes it through UserModule.provideUser, which returns it unchanged, and throws a
 * NullPointerException with the message below if that yields null.
 */
package app.di;

import com.galvilio.onfit.mvp.model.UserModel;

import mvp.contract.UploadModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserModelFactory implements Factory<UploadModel> {
  private final UserModule module;

  private final Provider<UserModel> modelProvider;

  public UserModelFactory(UserModule module, Provider<UserModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static UserModelFactory create(UserModule module, Provider<UserModel> modelProvider) {
    return new UserModelFactory(module, modelProvider);
  }

  @Override
  public UploadModel get() {
    UploadModel instance = module.provideUser(modelProvider.get());
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
