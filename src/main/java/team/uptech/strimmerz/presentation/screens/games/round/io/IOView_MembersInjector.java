/*
 * Writes an IOPresenter, fetched from the stored provider, into an IOView's presenter field.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IOView_MembersInjector implements MembersInjector<IOView> {
  private final Provider<IOPresenter> presenterProvider;

  public IOView_MembersInjector(Provider<IOPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IOView> create(Provider<IOPresenter> presenterProvider) {
    return new IOView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IOView instance) {
    // Each call fetches again, so two views injected through one injector get two presenters
    // unless the provider returns a shared one.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(IOView instance, IOPresenter presenter) {
    instance.presenter = presenter;
  }
}
