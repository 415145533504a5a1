/*
 * Assigns an EmojiChatPresenter to an EmojiChatView's presenter field, taking it from the provider
 * given to the constructor or to create.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.emoji;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmojiChatView_MembersInjector implements MembersInjector<EmojiChatView> {
  private final Provider<EmojiChatPresenter> presenterProvider;

  public EmojiChatView_MembersInjector(Provider<EmojiChatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmojiChatView> create(
      Provider<EmojiChatPresenter> presenterProvider) {
    return new EmojiChatView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmojiChatView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter can be set without an injector instance. The field must not be private
   * for this cross-class assignment to compile.
   */
  public static void injectPresenter(EmojiChatView instance, EmojiChatPresenter presenter) {
    instance.presenter = presenter;
  }
}
