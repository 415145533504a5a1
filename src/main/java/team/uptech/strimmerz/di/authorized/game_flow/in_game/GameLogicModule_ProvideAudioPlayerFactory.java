/*
 * Adapts the module's provideAudioPlayer to a Dagger Factory for AudioPlayerInterface, supplying
 * an Android Context from its provider each time get runs.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.screens.games.audio.AudioPlayerInterface;

public final class GameLogicModule_ProvideAudioPlayerFactory implements Factory<AudioPlayerInterface> {
  private final GameLogicModule module;

  /**
   * The component's binding decides which Context arrives here; this class does not choose it.
   */
  private final Provider<Context> contextProvider;

  public GameLogicModule_ProvideAudioPlayerFactory(GameLogicModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioPlayerInterface get() {
    // A null player from the module throws NullPointerException instead of being injected. Each
    // call builds through the module again.
    return Preconditions.checkNotNull(module.provideAudioPlayer(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameLogicModule_ProvideAudioPlayerFactory create(GameLogicModule module,
      Provider<Context> contextProvider) {
    return new GameLogicModule_ProvideAudioPlayerFactory(module, contextProvider);
  }

  public static AudioPlayerInterface proxyProvideAudioPlayer(GameLogicModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideAudioPlayer(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
