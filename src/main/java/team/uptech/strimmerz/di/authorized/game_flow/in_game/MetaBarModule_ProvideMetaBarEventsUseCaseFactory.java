/*
 * Supplies a MetaBarEventsUseCase from MetaBarModule.provideMetaBarEventsUseCase. That method
 * takes no arguments, so the factory holds only the module and needs no providers.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import team.uptech.strimmerz.domain.game.metabar.MetaBarEventsUseCase;

public final class MetaBarModule_ProvideMetaBarEventsUseCaseFactory implements Factory<MetaBarEventsUseCase> {
  private final MetaBarModule module;

  public MetaBarModule_ProvideMetaBarEventsUseCaseFactory(MetaBarModule module) {
    this.module = module;
  }

  /**
   * Asks the module on every call and turns a null result into a NullPointerException with the
   * message below. proxyProvideMetaBarEventsUseCase does the same for a given module instance.
   */
  @Override
  public MetaBarEventsUseCase get() {
    return Preconditions.checkNotNull(module.provideMetaBarEventsUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MetaBarModule_ProvideMetaBarEventsUseCaseFactory create(MetaBarModule module) {
    return new MetaBarModule_ProvideMetaBarEventsUseCaseFactory(module);
  }

  public static MetaBarEventsUseCase proxyProvideMetaBarEventsUseCase(MetaBarModule instance) {
    return Preconditions.checkNotNull(instance.provideMetaBarEventsUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
