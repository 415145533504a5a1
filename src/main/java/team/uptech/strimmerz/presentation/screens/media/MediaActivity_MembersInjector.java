/*
 * Sets the dependencies of a MediaActivity from four providers: the two notification services that
 * belong to its base class, plus the activity's own presenter and videos cache. Dagger builds the
 * injector through create or the constructor, with one provider per dependency, and then calls
 * injectMembers on an existing activity.
 */
package team.uptech.strimmerz.presentation.screens.media;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.base.BaseActivityWithNotifications_MembersInjector;
import team.uptech.strimmerz.presentation.notifications.ConnectivityNotificationsService;
import team.uptech.strimmerz.presentation.notifications.InAppNotificationsService;
import team.uptech.strimmerz.presentation.video_player.VideosCache;

@SuppressWarnings("unchecked")
public final class MediaActivity_MembersInjector implements MembersInjector<MediaActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them again through
   * get().
   */
  private final Provider<ConnectivityNotificationsService> connectivityNotificationsServiceProvider;

  private final Provider<InAppNotificationsService> inAppNotificationsServiceProvider;

  private final Provider<MediaPresenter> presenterProvider;

  private final Provider<VideosCache> videosCacheProvider;

  public MediaActivity_MembersInjector(
      Provider<ConnectivityNotificationsService> connectivityNotificationsServiceProvider,
      Provider<InAppNotificationsService> inAppNotificationsServiceProvider,
      Provider<MediaPresenter> presenterProvider,
      Provider<VideosCache> videosCacheProvider) {
    this.connectivityNotificationsServiceProvider = connectivityNotificationsServiceProvider;
    this.inAppNotificationsServiceProvider = inAppNotificationsServiceProvider;
    this.presenterProvider = presenterProvider;
    this.videosCacheProvider = videosCacheProvider;
  }

  public static MembersInjector<MediaActivity> create(
      Provider<ConnectivityNotificationsService> connectivityNotificationsServiceProvider,
      Provider<InAppNotificationsService> inAppNotificationsServiceProvider,
      Provider<MediaPresenter> presenterProvider,
      Provider<VideosCache> videosCacheProvider) {
    return new MediaActivity_MembersInjector(connectivityNotificationsServiceProvider, inAppNotificationsServiceProvider, presenterProvider, videosCacheProvider);
  }

  /**
   * Base-class fields are set first, through the base class injector's static methods, and then
   * the activity's own fields; get() runs once on each provider per call.
   */
  @Override
  public void injectMembers(MediaActivity instance) {
    BaseActivityWithNotifications_MembersInjector.injectConnectivityNotificationsService(instance, connectivityNotificationsServiceProvider.get());
    BaseActivityWithNotifications_MembersInjector.injectInAppNotificationsService(instance, inAppNotificationsServiceProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectVideosCache(instance, videosCacheProvider.get());
  }

  /**
   * Plain field write that can be used without an injector instance; the field must be visible
   * from this package for the assignment to compile.
   */
  public static void injectPresenter(MediaActivity instance, MediaPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Same pattern as injectPresenter, for the videos cache field.
   */
  public static void injectVideosCache(MediaActivity instance, VideosCache videosCache) {
    instance.videosCache = videosCache;
  }
}
