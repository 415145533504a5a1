/*
 * Assembles the ShoutoutModulePresenter from seven dependencies: GetUserUseCase, the three
 * shoutout use cases, a ShoutoutsModule, a Scheduler and GetUserBalanceUpdatesUseCase. The
 * constructor and create only store the module and one provider per dependency. Nothing is
 * resolved until get runs, which pulls one value from each provider and hands them to
 * provideShoutoutsModulePresenter. The static proxy method makes the same call with ready values.
 * Both paths turn a null presenter into a NullPointerException.
 */
package team.uptech.strimmerz.di.authorized.game_flow.interaction_modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.GetUpdateShoutoutQueueEventsUseCase;
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutDraftInProgressUseCase;
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.ShoutoutsModule;
import team.uptech.strimmerz.domain.game.interaction_modules.shoutouts.SubmitShoutoutUseCase;
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase;
import team.uptech.strimmerz.domain.user.GetUserUseCase;
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.ShoutoutModulePresenter;

public final class Shoutout_ProvideShoutoutsModulePresenterFactory implements Factory<ShoutoutModulePresenter> {
  private final Shoutout module;

  private final Provider<GetUserUseCase> getUserUseCaseProvider;

  /**
   * Supplies the SubmitShoutoutUseCase that fills the second argument of the module method.
   */
  private final Provider<SubmitShoutoutUseCase> sendShoutoutUseCaseProvider;

  private final Provider<GetUpdateShoutoutQueueEventsUseCase> getUpdateShoutoutQueueEventsUseCaseProvider;

  private final Provider<ShoutoutDraftInProgressUseCase> shoutoutDraftInProgressUseCaseProvider;

  private final Provider<ShoutoutsModule> shoutoutModuleProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  /**
   * Despite the field name, this supplies GetUserBalanceUpdatesUseCase, which is the last argument
   * of the module method.
   */
  private final Provider<GetUserBalanceUpdatesUseCase> getBalanceInfoUseCaseProvider;

  /**
   * Only stores references and calls no provider, so building the factory never triggers
   * construction of any dependency.
   */
  public Shoutout_ProvideShoutoutsModulePresenterFactory(Shoutout module,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<SubmitShoutoutUseCase> sendShoutoutUseCaseProvider,
      Provider<GetUpdateShoutoutQueueEventsUseCase> getUpdateShoutoutQueueEventsUseCaseProvider,
      Provider<ShoutoutDraftInProgressUseCase> shoutoutDraftInProgressUseCaseProvider,
      Provider<ShoutoutsModule> shoutoutModuleProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<GetUserBalanceUpdatesUseCase> getBalanceInfoUseCaseProvider) {
    this.module = module;
    this.getUserUseCaseProvider = getUserUseCaseProvider;
    this.sendShoutoutUseCaseProvider = sendShoutoutUseCaseProvider;
    this.getUpdateShoutoutQueueEventsUseCaseProvider = getUpdateShoutoutQueueEventsUseCaseProvider;
    this.shoutoutDraftInProgressUseCaseProvider = shoutoutDraftInProgressUseCaseProvider;
    this.shoutoutModuleProvider = shoutoutModuleProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.getBalanceInfoUseCaseProvider = getBalanceInfoUseCaseProvider;
  }

  @Override
  public ShoutoutModulePresenter get() {
    // Providers are resolved left to right in parameter order, so if one throws, the later ones
    // are not called and no presenter is built. Argument positions must line up with the
    // parameters of provideShoutoutsModulePresenter. Each get call runs every provider again and
    // calls the module method again.
    return Preconditions.checkNotNull(module.provideShoutoutsModulePresenter(getUserUseCaseProvider.get(), sendShoutoutUseCaseProvider.get(), getUpdateShoutoutQueueEventsUseCaseProvider.get(), shoutoutDraftInProgressUseCaseProvider.get(), shoutoutModuleProvider.get(), observeSchedulerProvider.get(), getBalanceInfoUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, exposed as a static method so callers can obtain the factory
   * without calling new.
   */
  public static Shoutout_ProvideShoutoutsModulePresenterFactory create(Shoutout module,
      Provider<GetUserUseCase> getUserUseCaseProvider,
      Provider<SubmitShoutoutUseCase> sendShoutoutUseCaseProvider,
      Provider<GetUpdateShoutoutQueueEventsUseCase> getUpdateShoutoutQueueEventsUseCaseProvider,
      Provider<ShoutoutDraftInProgressUseCase> shoutoutDraftInProgressUseCaseProvider,
      Provider<ShoutoutsModule> shoutoutModuleProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<GetUserBalanceUpdatesUseCase> getBalanceInfoUseCaseProvider) {
    return new Shoutout_ProvideShoutoutsModulePresenterFactory(module, getUserUseCaseProvider, sendShoutoutUseCaseProvider, getUpdateShoutoutQueueEventsUseCaseProvider, shoutoutDraftInProgressUseCaseProvider, shoutoutModuleProvider, observeSchedulerProvider, getBalanceInfoUseCaseProvider);
  }

  /**
   * Bypasses the providers and calls the module with instances the caller has already resolved,
   * applying the same null check as get.
   */
  public static ShoutoutModulePresenter proxyProvideShoutoutsModulePresenter(Shoutout instance,
      GetUserUseCase getUserUseCase, SubmitShoutoutUseCase submitShoutoutUseCase,
      GetUpdateShoutoutQueueEventsUseCase getUpdateShoutoutQueueEventsUseCase,
      ShoutoutDraftInProgressUseCase shoutoutDraftInProgressUseCase,
      ShoutoutsModule shoutoutModule, Scheduler observeScheduler,
      GetUserBalanceUpdatesUseCase getUserBalanceUpdatesUseCase) {
    return Preconditions.checkNotNull(instance.provideShoutoutsModulePresenter(getUserUseCase, submitShoutoutUseCase, getUpdateShoutoutQueueEventsUseCase, shoutoutDraftInProgressUseCase, shoutoutModule, observeScheduler, getUserBalanceUpdatesUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
