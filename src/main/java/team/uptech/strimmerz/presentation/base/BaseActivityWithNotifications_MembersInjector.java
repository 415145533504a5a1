/*
 * Sets the in-app and connectivity notification services on a BaseActivityWithNotifications from
 * two providers. injectMembers fetches both and calls the static setters in a fixed order, in-app
 * first. Each setter can also be called on its own with a ready service.
 */
package team.uptech.strimmerz.presentation.base;

import dagger.MembersInjector;
import javax.inject.Provider;
import team.uptech.strimmerz.presentation.notifications.ConnectivityNotificationsService;
import team.uptech.strimmerz.presentation.notifications.InAppNotificationsService;

public final class BaseActivityWithNotifications_MembersInjector implements MembersInjector<BaseActivityWithNotifications> {
  private final Provider<InAppNotificationsService> inAppNotificationsServiceProvider;

  private final Provider<ConnectivityNotificationsService> connectivityNotificationsServiceProvider;

  public BaseActivityWithNotifications_MembersInjector(Provider<InAppNotificationsService> inAppNotificationsServiceProvider, Provider<ConnectivityNotificationsService> connectivityNotificationsServiceProvider) {
    this.inAppNotificationsServiceProvider = inAppNotificationsServiceProvider;
    this.connectivityNotificationsServiceProvider = connectivityNotificationsServiceProvider;
  }

  public static MembersInjector<BaseActivityWithNotifications> create(Provider<InAppNotificationsService> inAppNotificationsServiceProvider, Provider<ConnectivityNotificationsService> connectivityNotificationsServiceProvider) {
    return new BaseActivityWithNotifications_MembersInjector(inAppNotificationsServiceProvider, connectivityNotificationsServiceProvider);
  }

  @Override
  public void injectMembers(BaseActivityWithNotifications instance) {
    // Each provider is asked once per call, so every injected activity gets whatever the providers
    // return at that moment.
    injectInAppNotificationsService(instance, inAppNotificationsServiceProvider.get());
    injectConnectivityNotificationsService(instance, connectivityNotificationsServiceProvider.get());
  }

  public static void injectInAppNotificationsService(BaseActivityWithNotifications instance, InAppNotificationsService inAppNotificationsService) {
    // Plain field write with no null check, so the field must not be private to the activity.
    instance.inAppNotificationsService = inAppNotificationsService;
  }

  public static void injectConnectivityNotificationsService(BaseActivityWithNotifications instance, ConnectivityNotificationsService connectivityNotificationsService) {
    // Same direct write for the connectivity service; until injectMembers or this setter runs,
    // this class has not set the field.
    instance.connectivityNotificationsService = connectivityNotificationsService;
  }
}
