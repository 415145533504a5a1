/*
 * Sets a ToastContainer's presenter field with a ToastContainerPresenter taken from a Provider:
 * injectMembers does the get and passes the result to the static injectPresenter, which writes the
 * field and can also be called on its own.
 */
package team.uptech.strimmerz.presentation.screens.games.toast;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToastContainer_MembersInjector implements MembersInjector<ToastContainer> {
  private final Provider<ToastContainerPresenter> presenterProvider;

  public ToastContainer_MembersInjector(Provider<ToastContainerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ToastContainer> create(
      Provider<ToastContainerPresenter> presenterProvider) {
    return new ToastContainer_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ToastContainer instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ToastContainer instance, ToastContainerPresenter presenter) {
    // The presenter field cannot be private, since this class writes it directly.
    instance.presenter = presenter;
  }
}
