/*
 * Provides the HomeView binding by returning the view held in UserModule on every get(). A module
 * constructed with a null view makes get() throw a NullPointerException.
 */
package app.di;

import mvp.contract.HomeView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModuleFactory implements Factory<HomeView> {
  private final UserModule module;

  public UserModuleFactory(UserModule module) {
    this.module = module;
  }

  public static UserModuleFactory create(UserModule module) {
    return new UserModuleFactory(module);
  }

  @Override
  public HomeView get() {
    HomeView instance = module.getUser();
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
