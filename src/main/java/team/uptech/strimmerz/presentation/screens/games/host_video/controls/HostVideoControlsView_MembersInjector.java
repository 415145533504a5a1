/*
 * Gives a HostVideoControlsView its HostVideoControlsPresenter by direct field assignment, pulling
 * the presenter from the provider stored at construction.
 */
package team.uptech.strimmerz.presentation.screens.games.host_video.controls;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HostVideoControlsView_MembersInjector implements MembersInjector<HostVideoControlsView> {
  private final Provider<HostVideoControlsPresenter> presenterProvider;

  public HostVideoControlsView_MembersInjector(
      Provider<HostVideoControlsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HostVideoControlsView> create(
      Provider<HostVideoControlsPresenter> presenterProvider) {
    return new HostVideoControlsView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HostVideoControlsView instance) {
    // There is one provider lookup per call. The field is written only after the view has been
    // built, so code running in the view's constructor cannot yet use presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HostVideoControlsView instance,
      HostVideoControlsPresenter presenter) {
    instance.presenter = presenter;
  }
}
