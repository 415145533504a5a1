/*
 * Sets the presenter field of an EnterPhoneNumberFragment. The constructor or create stores a
 * provider, and injectMembers takes one EnterPhoneNumberPresenter from it per call and passes it
 * to the static injectPresenter for a direct field assignment.
 */
package team.uptech.strimmerz.presentation.screens.auth.register;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterPhoneNumberFragment_MembersInjector implements MembersInjector<EnterPhoneNumberFragment> {
  /**
   * Not called until injectMembers, so no presenter exists just because this injector was built.
   */
  private final Provider<EnterPhoneNumberPresenter> presenterProvider;

  public EnterPhoneNumberFragment_MembersInjector(
      Provider<EnterPhoneNumberPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnterPhoneNumberFragment> create(
      Provider<EnterPhoneNumberPresenter> presenterProvider) {
    return new EnterPhoneNumberFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnterPhoneNumberFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so it can be used without an injector instance; assigns the given value unchecked.
   */
  public static void injectPresenter(EnterPhoneNumberFragment instance,
      EnterPhoneNumberPresenter presenter) {
    instance.presenter = presenter;
  }
}
