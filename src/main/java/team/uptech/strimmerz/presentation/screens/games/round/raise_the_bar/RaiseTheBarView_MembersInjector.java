/*
 * Supplies a RaiseTheBarView with its presenter as a Dagger MembersInjector. injectMembers takes a
 * RaiseTheBarPresenter from the stored provider and hands it to the static injectPresenter, which
 * assigns the view's field directly.
 */
package team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RaiseTheBarView_MembersInjector implements MembersInjector<RaiseTheBarView> {
  private final Provider<RaiseTheBarPresenter> presenterProvider;

  public RaiseTheBarView_MembersInjector(Provider<RaiseTheBarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RaiseTheBarView> create(
      Provider<RaiseTheBarPresenter> presenterProvider) {
    return new RaiseTheBarView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RaiseTheBarView instance) {
    // Each call queries the provider again, so presenter sharing follows the provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RaiseTheBarView instance,
      RaiseTheBarPresenter presenter) {
    instance.presenter = presenter;
  }
}
