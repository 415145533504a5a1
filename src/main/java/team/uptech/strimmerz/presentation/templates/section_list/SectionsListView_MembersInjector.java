/*
 * Supplies a SectionsListView with a VideoPlayersPool and a VideosCache, the same cache type that
 * the media and splash screens receive. Each injectMembers call reads both providers and assigns
 * the results to the view's fields.
 */
package team.uptech.strimmerz.presentation.templates.section_list;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.video_player.VideoPlayersPool;
import team.uptech.strimmerz.presentation.video_player.VideosCache;

@SuppressWarnings("unchecked")
public final class SectionsListView_MembersInjector implements MembersInjector<SectionsListView> {
  /**
   * Kept as providers, so the pool and the cache are looked up on every injection rather than at
   * construction.
   */
  private final Provider<VideoPlayersPool> videoPlayersPoolProvider;

  private final Provider<VideosCache> videosCacheProvider;

  public SectionsListView_MembersInjector(Provider<VideoPlayersPool> videoPlayersPoolProvider,
      Provider<VideosCache> videosCacheProvider) {
    this.videoPlayersPoolProvider = videoPlayersPoolProvider;
    this.videosCacheProvider = videosCacheProvider;
  }

  public static MembersInjector<SectionsListView> create(
      Provider<VideoPlayersPool> videoPlayersPoolProvider,
      Provider<VideosCache> videosCacheProvider) {
    return new SectionsListView_MembersInjector(videoPlayersPoolProvider, videosCacheProvider);
  }

  @Override
  public void injectMembers(SectionsListView instance) {
    // The pool is set before the cache, each from its own get() call.
    injectVideoPlayersPool(instance, videoPlayersPoolProvider.get());
    injectVideosCache(instance, videosCacheProvider.get());
  }

  /**
   * Static field writes that can be used without an injector instance; the fields must be visible
   * from this package.
   */
  public static void injectVideoPlayersPool(SectionsListView instance,
      VideoPlayersPool videoPlayersPool) {
    instance.videoPlayersPool = videoPlayersPool;
  }

  public static void injectVideosCache(SectionsListView instance, VideosCache videosCache) {
    instance.videosCache = videosCache;
  }
}
