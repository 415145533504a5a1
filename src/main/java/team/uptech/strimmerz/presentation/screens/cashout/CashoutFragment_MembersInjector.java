/*
 * Sets the presenter field of a CashoutFragment. The stored provider gives one CashoutPresenter
 * per injectMembers call, and the static injectPresenter writes it directly into the fragment.
 */
package team.uptech.strimmerz.presentation.screens.cashout;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashoutFragment_MembersInjector implements MembersInjector<CashoutFragment> {
  /**
   * Held unresolved until injection, so building this injector fetches no presenter.
   */
  private final Provider<CashoutPresenter> presenterProvider;

  public CashoutFragment_MembersInjector(Provider<CashoutPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CashoutFragment> create(
      Provider<CashoutPresenter> presenterProvider) {
    return new CashoutFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CashoutFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Usable without a provider; the value is assigned as passed, with no null check.
   */
  public static void injectPresenter(CashoutFragment instance, CashoutPresenter presenter) {
    instance.presenter = presenter;
  }
}
