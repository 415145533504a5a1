/*
 * Fills the presenter field of an EmojiKeyboardView after the view exists, taking the value from a
 * Provider held since construction.
 */
package team.uptech.strimmerz.presentation.screens.games.emoji_chat;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmojiKeyboardView_MembersInjector implements MembersInjector<EmojiKeyboardView> {
  private final Provider<EmojiKeyboardPresenter> presenterProvider;

  public EmojiKeyboardView_MembersInjector(Provider<EmojiKeyboardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmojiKeyboardView> create(
      Provider<EmojiKeyboardPresenter> presenterProvider) {
    return new EmojiKeyboardView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmojiKeyboardView instance) {
    // Calls get() once per injected view, so whether views share a presenter depends only on how
    // the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EmojiKeyboardView instance,
      EmojiKeyboardPresenter presenter) {
    instance.presenter = presenter;
  }
}
