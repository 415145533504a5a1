/*
 * Supplies the NavigatorInterface from HomeModule.provideNavigator, with no other dependencies.
 */
package team.uptech.strimmerz.di.authorized.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import team.uptech.strimmerz.domain.navigation.NavigatorInterface;

public final class HomeModule_ProvideNavigatorFactory implements Factory<NavigatorInterface> {
  private final HomeModule module;

  public HomeModule_ProvideNavigatorFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public NavigatorInterface get() {
    // The module is asked anew on every get, and a null navigator throws NullPointerException with
    // this message rather than being returned.
    return Preconditions.checkNotNull(
        module.provideNavigator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeModule_ProvideNavigatorFactory create(HomeModule module) {
    return new HomeModule_ProvideNavigatorFactory(module);
  }

  public static NavigatorInterface proxyProvideNavigator(HomeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideNavigator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
