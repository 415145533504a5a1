/*
 * Supplies an InteractionAreasController with two fields, a feature delegate and an Observable of
 * ModuleType values stored in moduleDeeplinkEvents, each pulled from its own provider.
 * injectMembers fills the delegate first and the Observable second. The two static setters can
 * also be called on their own to set a single field.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction;

import dagger.MembersInjector;

import io.reactivex.Observable;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType;

public final class InteractionAreasController_MembersInjector implements MembersInjector<InteractionAreasController> {
  private final Provider<InteractionAreasFeatureInterface> delegateProvider;

  private final Provider<Observable<ModuleType>> moduleDeeplinkEventsProvider;

  public InteractionAreasController_MembersInjector(
      Provider<InteractionAreasFeatureInterface> delegateProvider,
      Provider<Observable<ModuleType>> moduleDeeplinkEventsProvider) {
    this.delegateProvider = delegateProvider;
    this.moduleDeeplinkEventsProvider = moduleDeeplinkEventsProvider;
  }

  public static MembersInjector<InteractionAreasController> create(
      Provider<InteractionAreasFeatureInterface> delegateProvider,
      Provider<Observable<ModuleType>> moduleDeeplinkEventsProvider) {
    return new InteractionAreasController_MembersInjector(delegateProvider, moduleDeeplinkEventsProvider);
  }

  @Override
  public void injectMembers(InteractionAreasController instance) {
    // If delegateProvider.get() throws, the second line never runs, so moduleDeeplinkEvents stays
    // unset and the controller is left half injected.
    injectDelegate(instance, delegateProvider.get());
    injectModuleDeeplinkEvents(instance, moduleDeeplinkEventsProvider.get());
  }

  public static void injectDelegate(InteractionAreasController instance,
      InteractionAreasFeatureInterface delegate) {
    instance.delegate = delegate;
  }

  public static void injectModuleDeeplinkEvents(InteractionAreasController instance,
      Observable<ModuleType> moduleDeeplinkEvents) {
    // Only the Observable reference is stored. Nothing here subscribes, so no ModuleType values
    // are delivered until the controller itself subscribes.
    instance.moduleDeeplinkEvents = moduleDeeplinkEvents;
  }
}
