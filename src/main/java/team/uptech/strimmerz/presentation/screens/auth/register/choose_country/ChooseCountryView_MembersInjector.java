/*
 * Sets the presenter field of a ChooseCountryView. A provider stored at construction is asked once
 * per injectMembers call for a ChooseCountryPresenter, which the static injectPresenter writes
 * straight into the view.
 */
package team.uptech.strimmerz.presentation.screens.auth.register.choose_country;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseCountryView_MembersInjector implements MembersInjector<ChooseCountryView> {
  /**
   * Queried on each injection, not here, so every injected view receives whatever the provider
   * yields at that time.
   */
  private final Provider<ChooseCountryPresenter> presenterProvider;

  public ChooseCountryView_MembersInjector(Provider<ChooseCountryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseCountryView> create(
      Provider<ChooseCountryPresenter> presenterProvider) {
    return new ChooseCountryView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseCountryView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct, unchecked assignment; a later call overwrites the previous presenter.
   */
  public static void injectPresenter(ChooseCountryView instance,
      ChooseCountryPresenter presenter) {
    instance.presenter = presenter;
  }
}
