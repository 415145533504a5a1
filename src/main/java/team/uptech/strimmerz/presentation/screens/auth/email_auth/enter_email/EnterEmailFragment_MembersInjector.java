/*
 * Sets the enterEmailPresenter field of an EnterEmailFragment. A provider is saved at
 * construction; injectMembers pulls one EnterEmailPresenter from it per call and hands it to the
 * static injectEnterEmailPresenter, which assigns the field.
 */
package team.uptech.strimmerz.presentation.screens.auth.email_auth.enter_email;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterEmailFragment_MembersInjector implements MembersInjector<EnterEmailFragment> {
  /**
   * Kept unresolved so each injection gets whatever the provider returns at that moment.
   */
  private final Provider<EnterEmailPresenter> enterEmailPresenterProvider;

  public EnterEmailFragment_MembersInjector(
      Provider<EnterEmailPresenter> enterEmailPresenterProvider) {
    this.enterEmailPresenterProvider = enterEmailPresenterProvider;
  }

  public static MembersInjector<EnterEmailFragment> create(
      Provider<EnterEmailPresenter> enterEmailPresenterProvider) {
    return new EnterEmailFragment_MembersInjector(enterEmailPresenterProvider);
  }

  @Override
  public void injectMembers(EnterEmailFragment instance) {
    injectEnterEmailPresenter(instance, enterEmailPresenterProvider.get());
  }

  /**
   * Plain field write with no checks; calling it again on the same fragment replaces the earlier
   * presenter.
   */
  public static void injectEnterEmailPresenter(EnterEmailFragment instance,
      EnterEmailPresenter enterEmailPresenter) {
    instance.enterEmailPresenter = enterEmailPresenter;
  }
}
