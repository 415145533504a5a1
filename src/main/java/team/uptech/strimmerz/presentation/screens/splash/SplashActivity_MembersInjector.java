/*
 * Supplies a SplashActivity with its presenter and with the same VideosCache type that the media
 * screen and the sections list receive. Each injectMembers call reads both providers and assigns
 * the results to the activity's fields.
 */
package team.uptech.strimmerz.presentation.screens.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.video_player.VideosCache;

@SuppressWarnings("unchecked")
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> presenterProvider;

  private final Provider<VideosCache> videosCacheProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> presenterProvider,
      Provider<VideosCache> videosCacheProvider) {
    this.presenterProvider = presenterProvider;
    this.videosCacheProvider = videosCacheProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SplashPresenter> presenterProvider,
      Provider<VideosCache> videosCacheProvider) {
    return new SplashActivity_MembersInjector(presenterProvider, videosCacheProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // The presenter is assigned before the videos cache, and each value comes from its own get()
    // call.
    injectPresenter(instance, presenterProvider.get());
    injectVideosCache(instance, videosCacheProvider.get());
  }

  public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Static field write that needs no injector instance; it replaces any cache the activity held.
   */
  public static void injectVideosCache(SplashActivity instance, VideosCache videosCache) {
    instance.videosCache = videosCache;
  }
}
