/*
 * Provides the ListView binding by returning the view held in LoginModule on every get(). A module
 * constructed with a null view makes get() throw a NullPointerException.
 */
package app.di;

import mvp.contract.ListView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModuleFactory implements Factory<ListView> {
  private final LoginModule module;

  public LoginModuleFactory(LoginModule module) {
    this.module = module;
  }

  public static LoginModuleFactory create(LoginModule module) {
    return new LoginModuleFactory(module);
  }

  @Override
  public ListView get() {
    ListView instance = module.getLogin();
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
