/*
 * Supplies the callback for joining a game, a Kotlin Function4 that takes a GameFlow, a User, a
 * Media and an InteractionBarContents and returns Unit. GameModule.provideJoinGameCallback needs
 * no inputs, so the factory holds only the module, and the static proxy calls the same method on a
 * given module.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.domain.game.flow.model.Media;
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionBarContents;
import team.uptech.strimmerz.domain.user.model.User;

public final class GameModule_ProvideJoinGameCallbackFactory implements Factory<Function4<GameFlow, User, Media, InteractionBarContents, Unit>> {
  private final GameModule module;

  public GameModule_ProvideJoinGameCallbackFactory(GameModule module) {
    this.module = module;
  }

  @Override
  public Function4<GameFlow, User, Media, InteractionBarContents, Unit> get() {
    // The callback object comes straight from the module; a null one is rejected with a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideJoinGameCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameModule_ProvideJoinGameCallbackFactory create(GameModule module) {
    return new GameModule_ProvideJoinGameCallbackFactory(module);
  }

  public static Function4<GameFlow, User, Media, InteractionBarContents, Unit> proxyProvideJoinGameCallback(
      GameModule instance) {
    return Preconditions.checkNotNull(instance.provideJoinGameCallback(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
