/*
 * Provides the RemoteModel binding for injection: each get() takes a LoginModel from its provider,
 * passes it through LoginModule.provideLogin, which returns it unchanged, and throws a
 * NullPointerException with the message below if that yields null.
 */
package app.di;

import com.galvilio.onfit.mvp.model.LoginModel;

import mvp.contract.RemoteModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoginModelFactory implements Factory<RemoteModel> {
  private final LoginModule module;

  private final Provider<LoginModel> modelProvider;

  public LoginModelFactory(LoginModule module, Provider<LoginModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static LoginModelFactory create(LoginModule module, Provider<LoginModel> modelProvider) {
    return new LoginModelFactory(module, modelProvider);
  }

  @Override
  public RemoteModel get() {
    RemoteModel instance = module.provideLogin(modelProvider.get());
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
