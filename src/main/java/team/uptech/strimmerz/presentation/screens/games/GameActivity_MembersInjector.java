/*
 * Fills five fields of a GameActivity from five stored providers. The two notification services
 * are set through BaseActivityWithNotifications_MembersInjector's static methods; the presenter,
 * confetti controller and media value are set by this class's own static methods. injectMembers
 * calls each provider once per injection and assigns the results in a fixed order, so the
 * constructor and create must receive the providers in the parameter order shown.
 */
package team.uptech.strimmerz.presentation.screens.games;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.flow.model.Media;
import team.uptech.strimmerz.presentation.base.BaseActivityWithNotifications_MembersInjector;
import team.uptech.strimmerz.presentation.notifications.ConnectivityNotificationsService;
import team.uptech.strimmerz.presentation.notifications.InAppNotificationsService;
import team.uptech.strimmerz.presentation.widget.ConfettiController;

public final class GameActivity_MembersInjector implements MembersInjector<GameActivity> {
  /**
   * This and the next provider feed fields that BaseActivityWithNotifications_MembersInjector
   * sets, not this class.
   */
  private final Provider<ConnectivityNotificationsService> connectivityNotificationsServiceProvider;

  private final Provider<InAppNotificationsService> inAppNotificationsServiceProvider;

  private final Provider<GamePresenter> presenterProvider;

  private final Provider<ConfettiController> confettiControllerProvider;

  /**
   * Supplies the Media value stored in the activity's mediaType field.
   */
  private final Provider<Media> mediaTypeProvider;

  /**
   * Parameter order must match create and the order used in injectMembers; swapping two arguments
   * of the same type would go unnoticed.
   */
  public GameActivity_MembersInjector(
      Provider<ConnectivityNotificationsService> connectivityNotificationsServiceProvider,
      Provider<InAppNotificationsService> inAppNotificationsServiceProvider,
      Provider<GamePresenter> presenterProvider,
      Provider<ConfettiController> confettiControllerProvider,
      Provider<Media> mediaTypeProvider) {
    this.connectivityNotificationsServiceProvider = connectivityNotificationsServiceProvider;
    this.inAppNotificationsServiceProvider = inAppNotificationsServiceProvider;
    this.presenterProvider = presenterProvider;
    this.confettiControllerProvider = confettiControllerProvider;
    this.mediaTypeProvider = mediaTypeProvider;
  }

  public static MembersInjector<GameActivity> create(
      Provider<ConnectivityNotificationsService> connectivityNotificationsServiceProvider,
      Provider<InAppNotificationsService> inAppNotificationsServiceProvider,
      Provider<GamePresenter> presenterProvider,
      Provider<ConfettiController> confettiControllerProvider,
      Provider<Media> mediaTypeProvider) {
    return new GameActivity_MembersInjector(connectivityNotificationsServiceProvider, inAppNotificationsServiceProvider, presenterProvider, confettiControllerProvider, mediaTypeProvider);
  }

  @Override
  public void injectMembers(GameActivity instance) {
    // The base injector's fields are set first, then this class's own; if any provider throws, the
    // fields after it stay unset, e.g. a failure in presenterProvider leaves confettiController
    // and mediaType unassigned while both services are already set.
    BaseActivityWithNotifications_MembersInjector.injectConnectivityNotificationsService(instance, connectivityNotificationsServiceProvider.get());
    BaseActivityWithNotifications_MembersInjector.injectInAppNotificationsService(instance, inAppNotificationsServiceProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectConfettiController(instance, confettiControllerProvider.get());
    injectMediaType(instance, mediaTypeProvider.get());
  }

  /**
   * Each of these static setters writes one field directly with no null check, so a caller can set
   * a single member without running the full injectMembers.
   */
  public static void injectPresenter(GameActivity instance, GamePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectConfettiController(GameActivity instance,
      ConfettiController confettiController) {
    instance.confettiController = confettiController;
  }

  public static void injectMediaType(GameActivity instance, Media mediaType) {
    instance.mediaType = mediaType;
  }
}
