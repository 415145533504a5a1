/*
 * Sets a WalletView's presenter field to a WalletPresenter obtained from the provider kept since
 * construction.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WalletView_MembersInjector implements MembersInjector<WalletView> {
  private final Provider<WalletPresenter> presenterProvider;

  public WalletView_MembersInjector(Provider<WalletPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WalletView> create(Provider<WalletPresenter> presenterProvider) {
    return new WalletView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WalletView instance) {
    // Any earlier value of presenter is overwritten, so injecting the same view twice replaces its
    // presenter with the provider's next result.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WalletView instance, WalletPresenter presenter) {
    instance.presenter = presenter;
  }
}
