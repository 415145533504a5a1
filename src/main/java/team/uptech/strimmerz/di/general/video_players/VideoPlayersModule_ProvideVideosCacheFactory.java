/*
 * Creates a VideosCache through VideoPlayersModule from an Android Context. It offers a factory
 * instance that resolves the Context through its provider, and a static helper that receives one.
 * Both reject a null cache.
 */
package team.uptech.strimmerz.di.general.video_players;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.video_player.VideosCache;

public final class VideoPlayersModule_ProvideVideosCacheFactory implements Factory<VideosCache> {
  private final VideoPlayersModule module;

  private final Provider<Context> contextProvider;

  public VideoPlayersModule_ProvideVideosCacheFactory(
      VideoPlayersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public VideosCache get() {
    // Nothing is cached in this factory: every get() reads the Context provider and calls the
    // module again. A null VideosCache throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideVideosCache(this.contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VideoPlayersModule_ProvideVideosCacheFactory create(
      VideoPlayersModule module, Provider<Context> contextProvider) {
    return new VideoPlayersModule_ProvideVideosCacheFactory(module, contextProvider);
  }

  public static VideosCache proxyProvideVideosCache(
      VideoPlayersModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideVideosCache(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
