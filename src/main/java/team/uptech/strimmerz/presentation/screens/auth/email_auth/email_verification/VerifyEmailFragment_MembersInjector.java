/*
 * Sets the verifeEmailPresenter field of a VerifyEmailFragment. The constructor or create keeps a
 * provider; injectMembers takes one VerifyEmailPresenter from it per call and passes it to the
 * static injectVerifeEmailPresenter, which assigns the field directly.
 */
package team.uptech.strimmerz.presentation.screens.auth.email_auth.email_verification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyEmailFragment_MembersInjector implements MembersInjector<VerifyEmailFragment> {
  /**
   * Only stored here; get is deferred until injectMembers, so building this injector fetches no
   * presenter.
   */
  private final Provider<VerifyEmailPresenter> verifeEmailPresenterProvider;

  public VerifyEmailFragment_MembersInjector(
      Provider<VerifyEmailPresenter> verifeEmailPresenterProvider) {
    this.verifeEmailPresenterProvider = verifeEmailPresenterProvider;
  }

  public static MembersInjector<VerifyEmailFragment> create(
      Provider<VerifyEmailPresenter> verifeEmailPresenterProvider) {
    return new VerifyEmailFragment_MembersInjector(verifeEmailPresenterProvider);
  }

  @Override
  public void injectMembers(VerifyEmailFragment instance) {
    injectVerifeEmailPresenter(instance, verifeEmailPresenterProvider.get());
  }

  /**
   * Reusable on its own with a ready presenter; the value is written as given, null included,
   * replacing whatever the field held.
   */
  public static void injectVerifeEmailPresenter(VerifyEmailFragment instance,
      VerifyEmailPresenter verifeEmailPresenter) {
    instance.verifeEmailPresenter = verifeEmailPresenter;
  }
}
