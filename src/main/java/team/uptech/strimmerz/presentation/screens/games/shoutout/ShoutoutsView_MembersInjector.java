/*
 * Fills a ShoutoutsView's presenter field through Dagger's MembersInjector: injectMembers asks the
 * stored Provider for a ShoutoutsPresenter and hands it to the static injectPresenter, which does
 * the assignment.
 */
package team.uptech.strimmerz.presentation.screens.games.shoutout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoutoutsView_MembersInjector implements MembersInjector<ShoutoutsView> {
  private final Provider<ShoutoutsPresenter> presenterProvider;

  public ShoutoutsView_MembersInjector(Provider<ShoutoutsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShoutoutsView> create(
      Provider<ShoutoutsPresenter> presenterProvider) {
    return new ShoutoutsView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShoutoutsView instance) {
    // Provider.get() runs on every call, so whether several views share one presenter depends on
    // how that Provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ShoutoutsView instance, ShoutoutsPresenter presenter) {
    instance.presenter = presenter;
  }
}
