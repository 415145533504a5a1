/*
 * Supplies a UserNameFragment with its UserNamePresenter: create wraps the provider in a new
 * injector, and injectMembers writes the provider's result into the fragment's presenter field.
 */
package team.uptech.strimmerz.presentation.screens.username;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class UserNameFragment_MembersInjector implements MembersInjector<UserNameFragment> {
  private final Provider<UserNamePresenter> presenterProvider;

  public UserNameFragment_MembersInjector(Provider<UserNamePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserNameFragment> create(
      Provider<UserNamePresenter> presenterProvider) {
    return new UserNameFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserNameFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can be called on its own without an injector; it replaces whatever presenter the field held.
   */
  public static void injectPresenter(UserNameFragment instance, UserNamePresenter presenter) {
    instance.presenter = presenter;
  }
}
