/*
 * Hands a ShoutoutsModuleView its ShoutoutModulePresenter by writing the view's presenter field,
 * drawing the presenter from the stored provider on each injectMembers call.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoutoutsModuleView_MembersInjector implements MembersInjector<ShoutoutsModuleView> {
  private final Provider<ShoutoutModulePresenter> presenterProvider;

  public ShoutoutsModuleView_MembersInjector(Provider<ShoutoutModulePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShoutoutsModuleView> create(
      Provider<ShoutoutModulePresenter> presenterProvider) {
    // create and the public constructor build the same injector; create only returns it typed as
    // the MembersInjector interface.
    return new ShoutoutsModuleView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShoutoutsModuleView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ShoutoutsModuleView instance,
      ShoutoutModulePresenter presenter) {
    instance.presenter = presenter;
  }
}
