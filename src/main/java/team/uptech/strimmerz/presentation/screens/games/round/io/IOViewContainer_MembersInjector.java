/*
 * Sets an IOViewContainer's presenter field to an IOPresenter taken from the provider it holds;
 * IOView's injector fills a field of the same presenter type.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IOViewContainer_MembersInjector implements MembersInjector<IOViewContainer> {
  private final Provider<IOPresenter> presenterProvider;

  public IOViewContainer_MembersInjector(Provider<IOPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IOViewContainer> create(
      Provider<IOPresenter> presenterProvider) {
    return new IOViewContainer_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IOViewContainer instance) {
    // Whether the container and an IOView share one IOPresenter depends on the provider behind
    // each injector, not on this class.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(IOViewContainer instance, IOPresenter presenter) {
    instance.presenter = presenter;
  }
}
