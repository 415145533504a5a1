/*
 * Injects a LandscapeGamePresenter into a LandscapeGameView by field assignment. injectMembers
 * fetches one presenter from the stored provider and passes it to the static injectPresenter.
 */
package team.uptech.strimmerz.presentation.screens.games.landscape;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LandscapeGameView_MembersInjector implements MembersInjector<LandscapeGameView> {
  private final Provider<LandscapeGamePresenter> presenterProvider;

  public LandscapeGameView_MembersInjector(Provider<LandscapeGamePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LandscapeGameView> create(
      Provider<LandscapeGamePresenter> presenterProvider) {
    return new LandscapeGameView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LandscapeGameView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LandscapeGameView instance,
      LandscapeGamePresenter presenter) {
    // No null check is made, so a null presenter from the provider is stored as is.
    instance.presenter = presenter;
  }
}
