/*
 * Supplies ShoutoutDraftInProgressUseCase to Dagger from
 * GameLogicModule.provideShoutoutDraftInProgressUseCase, which takes no dependencies. Only the
 * module is stored. Both get() and the static proxy call it directly and reject null.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutDraftInProgressUseCase;

public final class GameLogicModule_ProvideShoutoutDraftInProgressUseCaseFactory implements Factory<ShoutoutDraftInProgressUseCase> {
  private final GameLogicModule module;

  public GameLogicModule_ProvideShoutoutDraftInProgressUseCaseFactory(GameLogicModule module) {
    this.module = module;
  }

  @Override
  public ShoutoutDraftInProgressUseCase get() {
    // Calls the module on every request and throws NullPointerException with the message below if
    // it returns null.
    return Preconditions.checkNotNull(
        module.provideShoutoutDraftInProgressUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameLogicModule_ProvideShoutoutDraftInProgressUseCaseFactory create(
      GameLogicModule module) {
    return new GameLogicModule_ProvideShoutoutDraftInProgressUseCaseFactory(module);
  }

  public static ShoutoutDraftInProgressUseCase proxyProvideShoutoutDraftInProgressUseCase(
      GameLogicModule instance) {
    return Preconditions.checkNotNull(
        instance.provideShoutoutDraftInProgressUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
