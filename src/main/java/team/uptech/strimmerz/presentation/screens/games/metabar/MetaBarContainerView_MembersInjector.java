/*
 * Fills the presenter field of a MetaBarContainerView with a MetaBarPresenter taken from the
 * provider passed at construction.
 */
package team.uptech.strimmerz.presentation.screens.games.metabar;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MetaBarContainerView_MembersInjector implements MembersInjector<MetaBarContainerView> {
  private final Provider<MetaBarPresenter> presenterProvider;

  public MetaBarContainerView_MembersInjector(
      Provider<MetaBarPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MetaBarContainerView> create(
      Provider<MetaBarPresenter> presenterProvider) {
    return new MetaBarContainerView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MetaBarContainerView instance) {
    // The provider is queried at injection time rather than in the constructor, so building the
    // injector creates no presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MetaBarContainerView instance,
      MetaBarPresenter presenter) {
    instance.presenter = presenter;
  }
}
