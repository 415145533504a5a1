/*
 * Gives a TheHuntGameView its HuntPresenter by assigning the view's presenter field, with the
 * value read from the stored provider.
 */
package team.uptech.strimmerz.presentation.screens.games.round.hunt;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TheHuntGameView_MembersInjector implements MembersInjector<TheHuntGameView> {
  private final Provider<HuntPresenter> presenterProvider;

  public TheHuntGameView_MembersInjector(Provider<HuntPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TheHuntGameView> create(
      Provider<HuntPresenter> presenterProvider) {
    return new TheHuntGameView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TheHuntGameView instance) {
    // There is a single get() per call. An exception thrown inside the provider propagates out of
    // injectMembers and leaves presenter unchanged.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TheHuntGameView instance, HuntPresenter presenter) {
    instance.presenter = presenter;
  }
}
