/*
 * Creates PTSendAnswerUseCase by giving PTModule's provideSendAnswerUseCase a game gateway, a
 * GameHolder and the User, all pulled from providers when get runs. The static proxy method
 * accepts those three already resolved. On both paths, a null use case is rejected with
 * NullPointerException.
 */
package team.uptech.strimmerz.di.authorized.game_flow.pt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.flow.GameHolder;
import team.uptech.strimmerz.domain.game.flow.picture_this.PTSendAnswerUseCase;
import team.uptech.strimmerz.domain.user.model.User;

public final class PTModule_ProvideSendAnswerUseCaseFactory implements Factory<PTSendAnswerUseCase> {
  private final PTModule module;

  private final Provider<GameGatewayInterface> gameGatewayProvider;

  private final Provider<GameHolder> gameHolderProvider;

  /**
   * The User is resolved at each get call, so a use case built by one call carries whichever User
   * the provider returns at that moment.
   */
  private final Provider<User> userProvider;

  public PTModule_ProvideSendAnswerUseCaseFactory(PTModule module,
      Provider<GameGatewayInterface> gameGatewayProvider, Provider<GameHolder> gameHolderProvider,
      Provider<User> userProvider) {
    this.module = module;
    this.gameGatewayProvider = gameGatewayProvider;
    this.gameHolderProvider = gameHolderProvider;
    this.userProvider = userProvider;
  }

  @Override
  public PTSendAnswerUseCase get() {
    // Gateway, holder and user are resolved in that order. If one of them throws, the later
    // providers are not called and the module method is never reached.
    return Preconditions.checkNotNull(module.provideSendAnswerUseCase(gameGatewayProvider.get(), gameHolderProvider.get(), userProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PTModule_ProvideSendAnswerUseCaseFactory create(PTModule module,
      Provider<GameGatewayInterface> gameGatewayProvider, Provider<GameHolder> gameHolderProvider,
      Provider<User> userProvider) {
    return new PTModule_ProvideSendAnswerUseCaseFactory(module, gameGatewayProvider, gameHolderProvider, userProvider);
  }

  public static PTSendAnswerUseCase proxyProvideSendAnswerUseCase(PTModule instance,
      GameGatewayInterface gameGateway, GameHolder gameHolder, User user) {
    return Preconditions.checkNotNull(instance.provideSendAnswerUseCase(gameGateway, gameHolder, user), "Cannot return null from a non-@Nullable @Provides method");
  }
}
