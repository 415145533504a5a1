/*
 * Supplies a HomeGatewayInterface to Dagger by passing a HomeAPI from its provider into the
 * module's provideLobbyGateway method and rejecting a null result. The instance factory reads the
 * HomeAPI on each get call, while the static proxy takes a HomeAPI the caller already holds.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.data.api.HomeAPI;
import team.uptech.strimmerz.domain.home.HomeGatewayInterface;

public final class GenericPageModule_ProvideLobbyGatewayFactory implements Factory<HomeGatewayInterface> {
  private final GenericPageModule module;

  private final Provider<HomeAPI> homeAPIProvider;

  public GenericPageModule_ProvideLobbyGatewayFactory(GenericPageModule module,
      Provider<HomeAPI> homeAPIProvider) {
    this.module = module;
    this.homeAPIProvider = homeAPIProvider;
  }

  @Override
  public HomeGatewayInterface get() {
    // Nothing is kept between calls: each call fetches a HomeAPI from the provider and calls the
    // module again, and a null gateway throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideLobbyGateway(homeAPIProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GenericPageModule_ProvideLobbyGatewayFactory create(GenericPageModule module,
      Provider<HomeAPI> homeAPIProvider) {
    return new GenericPageModule_ProvideLobbyGatewayFactory(module, homeAPIProvider);
  }

  public static HomeGatewayInterface proxyProvideLobbyGateway(GenericPageModule instance,
      HomeAPI homeAPI) {
    return Preconditions.checkNotNull(instance.provideLobbyGateway(homeAPI), "Cannot return null from a non-@Nullable @Provides method");
  }
}
