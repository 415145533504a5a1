/*
 * Creates a VideoPlayersPool through VideoPlayersModule from an Android Context. The factory
 * instance keeps the module and a Context provider, and resolves the Context on each get(). The
 * static form takes a Context directly. Both refuse a null pool.
 */
package team.uptech.strimmerz.di.general.video_players;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.video_player.VideoPlayersPool;

public final class VideoPlayersModule_ProvideVideoPlayersPoolFactory
    implements Factory<VideoPlayersPool> {
  private final VideoPlayersModule module;

  private final Provider<Context> contextProvider;

  public VideoPlayersModule_ProvideVideoPlayersPoolFactory(
      VideoPlayersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VideoPlayersPool get() {
    // Each call fetches the Context and asks the module again, so any sharing of one pool rests on
    // the module or the caller. A null pool throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideVideoPlayersPool(this.contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoPlayersModule_ProvideVideoPlayersPoolFactory create(
      VideoPlayersModule module, Provider<Context> contextProvider) {
    return new VideoPlayersModule_ProvideVideoPlayersPoolFactory(module, contextProvider);
  }

  public static VideoPlayersPool proxyProvideVideoPlayersPool(
      VideoPlayersModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideVideoPlayersPool(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
