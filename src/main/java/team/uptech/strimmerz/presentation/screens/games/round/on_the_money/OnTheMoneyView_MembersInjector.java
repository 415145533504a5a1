/*
 * Supplies an OnTheMoneyView with its presenter as a Dagger MembersInjector. injectMembers asks
 * the stored provider for an OnTheMoneyPresenter and passes it to the static injectPresenter,
 * which assigns the view's field directly.
 */
package team.uptech.strimmerz.presentation.screens.games.round.on_the_money;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnTheMoneyView_MembersInjector implements MembersInjector<OnTheMoneyView> {
  private final Provider<OnTheMoneyPresenter> presenterProvider;

  public OnTheMoneyView_MembersInjector(Provider<OnTheMoneyPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnTheMoneyView> create(
      Provider<OnTheMoneyPresenter> presenterProvider) {
    return new OnTheMoneyView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OnTheMoneyView instance) {
    // The provider is queried on every call, so whether two views share one presenter depends on
    // that provider's scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(OnTheMoneyView instance,
      OnTheMoneyPresenter presenter) {
    instance.presenter = presenter;
  }
}
