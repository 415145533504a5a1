/*
 * Supplies the InteractionAreasFeatureInterface binding to Dagger by delegating to
 * GameLogicModule.provideInteractionAreasFeature. An instance holds the module plus six providers.
 * Each get() pulls one value from every provider, passes them to the module method in a fixed
 * order and rejects a null result. The static create method builds a factory from the same inputs.
 * The static proxy method runs the module call with values the caller already holds and applies
 * the same null check.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.flow.GameActionNeededUseCase;
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionBarContents;
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutDraftInProgressUseCase;
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.SubmitShoutoutUseCase;
import team.uptech.strimmerz.domain.game.metabar.MetaBarEventsUseCase;
import team.uptech.strimmerz.presentation.screens.games.interaction.InteractionAreasFeatureInterface;

/**
 * Keeps no built feature between calls, so every get() returns whatever the module method builds
 * from freshly fetched dependencies.
 */
public final class GameLogicModule_ProvideInteractionAreasFeatureFactory implements Factory<InteractionAreasFeatureInterface> {
  private final GameLogicModule module;

  private final Provider<Scheduler> observeSchedulerProvider;

  private final Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider;

  private final Provider<ShoutoutDraftInProgressUseCase> shoutoutInProgressUseCaseProvider;

  private final Provider<SubmitShoutoutUseCase> submitShoutoutUseCaseProvider;

  private final Provider<InteractionBarContents> interactionBarContentsProvider;

  private final Provider<MetaBarEventsUseCase> metaBarEventsUseCaseProvider;

  public GameLogicModule_ProvideInteractionAreasFeatureFactory(GameLogicModule module,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider,
      Provider<ShoutoutDraftInProgressUseCase> shoutoutInProgressUseCaseProvider,
      Provider<SubmitShoutoutUseCase> submitShoutoutUseCaseProvider,
      Provider<InteractionBarContents> interactionBarContentsProvider,
      Provider<MetaBarEventsUseCase> metaBarEventsUseCaseProvider) {
    // Only stores references and checks none of them, so a null module or provider shows up as a
    // NullPointerException at the first get() rather than here.
    this.module = module;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.gameActionNeededUseCaseProvider = gameActionNeededUseCaseProvider;
    this.shoutoutInProgressUseCaseProvider = shoutoutInProgressUseCaseProvider;
    this.submitShoutoutUseCaseProvider = submitShoutoutUseCaseProvider;
    this.interactionBarContentsProvider = interactionBarContentsProvider;
    this.metaBarEventsUseCaseProvider = metaBarEventsUseCaseProvider;
  }

  @Override
  public InteractionAreasFeatureInterface get() {
    // Java evaluates arguments left to right, so the providers are asked in parameter order, from
    // the scheduler to the meta-bar events use case. If one of them throws, the later ones are
    // never asked and the module method is not called. A null result from the module throws
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideInteractionAreasFeature(observeSchedulerProvider.get(), gameActionNeededUseCaseProvider.get(), shoutoutInProgressUseCaseProvider.get(), submitShoutoutUseCaseProvider.get(), interactionBarContentsProvider.get(), metaBarEventsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameLogicModule_ProvideInteractionAreasFeatureFactory create(GameLogicModule module,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<GameActionNeededUseCase> gameActionNeededUseCaseProvider,
      Provider<ShoutoutDraftInProgressUseCase> shoutoutInProgressUseCaseProvider,
      Provider<SubmitShoutoutUseCase> submitShoutoutUseCaseProvider,
      Provider<InteractionBarContents> interactionBarContentsProvider,
      Provider<MetaBarEventsUseCase> metaBarEventsUseCaseProvider) {
    // Equivalent to calling the constructor with the same seven arguments in the same order.
    return new GameLogicModule_ProvideInteractionAreasFeatureFactory(module, observeSchedulerProvider, gameActionNeededUseCaseProvider, shoutoutInProgressUseCaseProvider, submitShoutoutUseCaseProvider, interactionBarContentsProvider, metaBarEventsUseCaseProvider);
  }

  public static InteractionAreasFeatureInterface proxyProvideInteractionAreasFeature(
      GameLogicModule instance, Scheduler observeScheduler,
      GameActionNeededUseCase gameActionNeededUseCase,
      ShoutoutDraftInProgressUseCase shoutoutInProgressUseCase,
      SubmitShoutoutUseCase submitShoutoutUseCase, InteractionBarContents interactionBarContents,
      MetaBarEventsUseCase metaBarEventsUseCase) {
    // Skips the providers entirely, so the caller is responsible for the six dependency values and
    // their order.
    return Preconditions.checkNotNull(
        instance.provideInteractionAreasFeature(observeScheduler, gameActionNeededUseCase, shoutoutInProgressUseCase, submitShoutoutUseCase, interactionBarContents, metaBarEventsUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
