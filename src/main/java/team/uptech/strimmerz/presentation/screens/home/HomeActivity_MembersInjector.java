/*
 * Wires four dependencies into a HomeActivity: two notification services set through
 * BaseActivityWithNotifications_MembersInjector, plus the activity's own HomePresenter and
 * VideoPlayersPool. The constructor and create keep one Provider per dependency. Each
 * injectMembers call reads every Provider once. It hands the two notification services to the base
 * injector's static methods and sets the activity's own fields through injectPresenter and
 * injectVideoPlayersPool.
 */
package team.uptech.strimmerz.presentation.screens.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.base.BaseActivityWithNotifications_MembersInjector;
import team.uptech.strimmerz.presentation.notifications.ConnectivityNotificationsService;
import team.uptech.strimmerz.presentation.notifications.InAppNotificationsService;
import team.uptech.strimmerz.presentation.video_player.VideoPlayersPool;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * One Provider per injected member; none of them is read at construction, only inside
   * injectMembers.
   */
  private final Provider<ConnectivityNotificationsService> connectivityNotificationsServiceProvider;

  private final Provider<InAppNotificationsService> inAppNotificationsServiceProvider;

  private final Provider<HomePresenter> presenterProvider;

  private final Provider<VideoPlayersPool> videoPlayersPoolProvider;

  public HomeActivity_MembersInjector(
      Provider<ConnectivityNotificationsService> connectivityNotificationsServiceProvider,
      Provider<InAppNotificationsService> inAppNotificationsServiceProvider,
      Provider<HomePresenter> presenterProvider,
      Provider<VideoPlayersPool> videoPlayersPoolProvider) {
    this.connectivityNotificationsServiceProvider = connectivityNotificationsServiceProvider;
    this.inAppNotificationsServiceProvider = inAppNotificationsServiceProvider;
    this.presenterProvider = presenterProvider;
    this.videoPlayersPoolProvider = videoPlayersPoolProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<ConnectivityNotificationsService> connectivityNotificationsServiceProvider,
      Provider<InAppNotificationsService> inAppNotificationsServiceProvider,
      Provider<HomePresenter> presenterProvider,
      Provider<VideoPlayersPool> videoPlayersPoolProvider) {
    return new HomeActivity_MembersInjector(
        connectivityNotificationsServiceProvider,
        inAppNotificationsServiceProvider,
        presenterProvider,
        videoPlayersPoolProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The base-class services are injected before the activity's own fields; if a Provider throws,
    // the sequence stops and the fields after it stay unset.
    BaseActivityWithNotifications_MembersInjector.injectConnectivityNotificationsService(instance, connectivityNotificationsServiceProvider.get());
    BaseActivityWithNotifications_MembersInjector.injectInAppNotificationsService(instance, inAppNotificationsServiceProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectVideoPlayersPool(instance, videoPlayersPoolProvider.get());
  }

  /**
   * Static, so a presenter can be assigned directly without going through a Provider.
   */
  public static void injectPresenter(HomeActivity instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectVideoPlayersPool(HomeActivity instance, VideoPlayersPool videoPlayersPool) {
    instance.videoPlayersPool = videoPlayersPool;
  }
}
