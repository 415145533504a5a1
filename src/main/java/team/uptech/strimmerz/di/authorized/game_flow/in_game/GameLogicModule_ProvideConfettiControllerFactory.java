/*
 * Creates a ConfettiController through the module's provideConfettiController, combining a
 * vibration manager and an audio player. The audio player input has the same AudioPlayerInterface
 * type that the audio-player factory in this package returns, so the component can chain the two
 * factories.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.screens.games.audio.AudioPlayerInterface;
import team.uptech.strimmerz.presentation.vibration.VibrationManagerInterface;
import team.uptech.strimmerz.presentation.widget.ConfettiController;

public final class GameLogicModule_ProvideConfettiControllerFactory implements Factory<ConfettiController> {
  private final GameLogicModule module;

  private final Provider<VibrationManagerInterface> vibrationManagerProvider;

  private final Provider<AudioPlayerInterface> audioPlayerHolderProvider;

  public GameLogicModule_ProvideConfettiControllerFactory(GameLogicModule module,
      Provider<VibrationManagerInterface> vibrationManagerProvider,
      Provider<AudioPlayerInterface> audioPlayerHolderProvider) {
    this.module = module;
    this.vibrationManagerProvider = vibrationManagerProvider;
    this.audioPlayerHolderProvider = audioPlayerHolderProvider;
  }

  @Override
  public ConfettiController get() {
    // The vibration manager is read before the audio player, matching the module method's
    // parameter order. Nothing is cached, so each get builds through the module again, and a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideConfettiController(vibrationManagerProvider.get(), audioPlayerHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameLogicModule_ProvideConfettiControllerFactory create(GameLogicModule module,
      Provider<VibrationManagerInterface> vibrationManagerProvider,
      Provider<AudioPlayerInterface> audioPlayerHolderProvider) {
    return new GameLogicModule_ProvideConfettiControllerFactory(module, vibrationManagerProvider, audioPlayerHolderProvider);
  }

  /**
   * This static path is for callers that already hold both dependencies.
   */
  public static ConfettiController proxyProvideConfettiController(GameLogicModule instance,
      VibrationManagerInterface vibrationManager, AudioPlayerInterface audioPlayerHolder) {
    return Preconditions.checkNotNull(instance.provideConfettiController(vibrationManager, audioPlayerHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
