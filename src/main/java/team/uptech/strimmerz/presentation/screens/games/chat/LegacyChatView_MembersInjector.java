/*
 * Sets the presenter field of a LegacyChatView. The constructor or create keeps a provider; each
 * injectMembers call takes one ChatPresenter from it and passes it to the static injectPresenter,
 * which assigns the field.
 */
package team.uptech.strimmerz.presentation.screens.games.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegacyChatView_MembersInjector implements MembersInjector<LegacyChatView> {
  /**
   * Resolved only at injection time, never at construction.
   */
  private final Provider<ChatPresenter> presenterProvider;

  public LegacyChatView_MembersInjector(Provider<ChatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LegacyChatView> create(
      Provider<ChatPresenter> presenterProvider) {
    return new LegacyChatView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LegacyChatView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct, unchecked write; calling it again replaces the earlier presenter.
   */
  public static void injectPresenter(LegacyChatView instance, ChatPresenter presenter) {
    instance.presenter = presenter;
  }
}
