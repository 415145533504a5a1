/*
 * Supplies a HomeGatewayInterface by resolving HomeAPI from its provider when get() runs and
 * passing it to HomeViewsModule.provideLobbyGateway. create builds the factory, and the static
 * proxy runs the module call on an API the caller supplies.
 */
package team.uptech.strimmerz.di.authorized.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.api.HomeAPI;
import team.uptech.strimmerz.domain.home.HomeGatewayInterface;

public final class HomeViewsModule_ProvideLobbyGatewayFactory implements Factory<HomeGatewayInterface> {
  private final HomeViewsModule module;

  private final Provider<HomeAPI> apiProvider;

  public HomeViewsModule_ProvideLobbyGatewayFactory(HomeViewsModule module,
      Provider<HomeAPI> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public HomeGatewayInterface get() {
    // Each call asks the module again and caches nothing; a null gateway triggers a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideLobbyGateway(apiProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HomeViewsModule_ProvideLobbyGatewayFactory create(HomeViewsModule module,
      Provider<HomeAPI> apiProvider) {
    return new HomeViewsModule_ProvideLobbyGatewayFactory(module, apiProvider);
  }

  public static HomeGatewayInterface proxyProvideLobbyGateway(HomeViewsModule instance,
      HomeAPI api) {
    return Preconditions.checkNotNull(instance.provideLobbyGateway(api), "Cannot return null from a non-@Nullable @Provides method");
  }
}
