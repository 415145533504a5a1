/*
 * Supplies a MetaBarPresenter by resolving a GameFlow, a Scheduler, the DynamicModulesStorage and
 * a MetaBarEventsUseCase, then passing them to MetaBarModule.provideMetaBarPresenter. get() draws
 * each value from its provider. The static proxy takes them directly, and both apply the same null
 * check to the result.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.data.DynamicModulesStorage;
import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.domain.game.metabar.MetaBarEventsUseCase;
import team.uptech.strimmerz.presentation.screens.games.metabar.MetaBarPresenter;

public final class MetaBarModule_ProvideMetaBarPresenterFactory implements Factory<MetaBarPresenter> {
  private final MetaBarModule module;

  private final Provider<GameFlow> gameFlowProvider;

  /**
   * Passed second to provideMetaBarPresenter. Which thread it stands for is decided by whatever
   * binds this provider, not by this class.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<DynamicModulesStorage> dynamicModulesStorageProvider;

  private final Provider<MetaBarEventsUseCase> metaBarEventsUseCaseProvider;

  /**
   * Only stores the module and the four providers; nothing is resolved until get().
   */
  public MetaBarModule_ProvideMetaBarPresenterFactory(MetaBarModule module,
      Provider<GameFlow> gameFlowProvider, Provider<Scheduler> schedulerProvider,
      Provider<DynamicModulesStorage> dynamicModulesStorageProvider,
      Provider<MetaBarEventsUseCase> metaBarEventsUseCaseProvider) {
    this.module = module;
    this.gameFlowProvider = gameFlowProvider;
    this.schedulerProvider = schedulerProvider;
    this.dynamicModulesStorageProvider = dynamicModulesStorageProvider;
    this.metaBarEventsUseCaseProvider = metaBarEventsUseCaseProvider;
  }

  /**
   * Resolves GameFlow, Scheduler, storage and events use case in that order on every call, then
   * rejects a null presenter with a NullPointerException. No instance is kept between calls.
   */
  @Override
  public MetaBarPresenter get() {
    return Preconditions.checkNotNull(module.provideMetaBarPresenter(gameFlowProvider.get(), schedulerProvider.get(), dynamicModulesStorageProvider.get(), metaBarEventsUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MetaBarModule_ProvideMetaBarPresenterFactory create(MetaBarModule module,
      Provider<GameFlow> gameFlowProvider, Provider<Scheduler> schedulerProvider,
      Provider<DynamicModulesStorage> dynamicModulesStorageProvider,
      Provider<MetaBarEventsUseCase> metaBarEventsUseCaseProvider) {
    return new MetaBarModule_ProvideMetaBarPresenterFactory(module, gameFlowProvider, schedulerProvider, dynamicModulesStorageProvider, metaBarEventsUseCaseProvider);
  }

  /**
   * For callers that hold resolved values. The argument order matches the module method, and the
   * same null check applies.
   */
  public static MetaBarPresenter proxyProvideMetaBarPresenter(MetaBarModule instance,
      GameFlow gameFlow, Scheduler scheduler, DynamicModulesStorage dynamicModulesStorage,
      MetaBarEventsUseCase metaBarEventsUseCase) {
    return Preconditions.checkNotNull(instance.provideMetaBarPresenter(gameFlow, scheduler, dynamicModulesStorage, metaBarEventsUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
