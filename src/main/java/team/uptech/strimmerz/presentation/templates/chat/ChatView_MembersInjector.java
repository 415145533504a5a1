/*
 * Supplies a ChatView with a ChatPresenter from the games chat screen package, so the view and its
 * presenter are wired across packages. injectMembers writes the provider's result into the view's
 * presenter field.
 */
package team.uptech.strimmerz.presentation.templates.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import team.uptech.strimmerz.presentation.screens.games.chat.ChatPresenter;

@SuppressWarnings("unchecked")
public final class ChatView_MembersInjector implements MembersInjector<ChatView> {
  private final Provider<ChatPresenter> presenterProvider;

  public ChatView_MembersInjector(Provider<ChatPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatView> create(Provider<ChatPresenter> presenterProvider) {
    return new ChatView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatView instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static write that needs no injector instance.
   */
  public static void injectPresenter(ChatView instance, ChatPresenter presenter) {
    instance.presenter = presenter;
  }
}
