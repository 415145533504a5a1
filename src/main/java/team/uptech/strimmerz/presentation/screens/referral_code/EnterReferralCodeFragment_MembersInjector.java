/*
 * Supplies an EnterReferralCodeFragment with its presenter: the injector keeps a single provider
 * and, on each injectMembers call, writes the provider's result into the fragment's presenter
 * field.
 */
package team.uptech.strimmerz.presentation.screens.referral_code;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class EnterReferralCodeFragment_MembersInjector implements MembersInjector<EnterReferralCodeFragment> {
  private final Provider<EnterReferralCodePresenter> presenterProvider;

  public EnterReferralCodeFragment_MembersInjector(
      Provider<EnterReferralCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnterReferralCodeFragment> create(
      Provider<EnterReferralCodePresenter> presenterProvider) {
    return new EnterReferralCodeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnterReferralCodeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set without an injector; it overwrites any presenter already
   * assigned.
   */
  public static void injectPresenter(EnterReferralCodeFragment instance,
      EnterReferralCodePresenter presenter) {
    instance.presenter = presenter;
  }
}
