/*
 * Sets an InboxView's presenter to an InboxPresenter: injectMembers gets one from the Provider
 * kept since construction and passes it to the static injectPresenter, which can also be called
 * directly to assign a presenter without a Provider.
 */
package team.uptech.strimmerz.presentation.screens.inbox;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxView_MembersInjector implements MembersInjector<InboxView> {
  private final Provider<InboxPresenter> presenterProvider;

  public InboxView_MembersInjector(Provider<InboxPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<InboxView> create(Provider<InboxPresenter> presenterProvider) {
    return new InboxView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(InboxView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(InboxView instance, InboxPresenter presenter) {
    instance.presenter = presenter;
  }
}
