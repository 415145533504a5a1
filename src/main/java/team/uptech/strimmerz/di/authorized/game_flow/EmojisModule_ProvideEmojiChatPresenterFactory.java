/*
 * Assembles the EmojiChatPresenter through EmojisModule from four collaborators: an
 * EmojiChatMessagesSource, a SendEmojiChatMessageUseCase, an observe Scheduler and an
 * EmojiKeyboardEventsHolder. The constructor stores one provider per collaborator. get() resolves
 * them in the module method's parameter order and checks the result for null. create and the
 * static proxy offer the same build, with providers or with ready instances.
 */
package team.uptech.strimmerz.di.authorized.game_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.emoji_chat.EmojiChatMessagesSource;
import team.uptech.strimmerz.domain.game.emoji_chat.SendEmojiChatMessageUseCase;
import team.uptech.strimmerz.presentation.screens.games.emoji_chat.EmojiKeyboardEventsHolder;
import team.uptech.strimmerz.presentation.screens.games.interaction.emoji.EmojiChatPresenter;

public final class EmojisModule_ProvideEmojiChatPresenterFactory implements Factory<EmojiChatPresenter> {
  private final EmojisModule module;

  private final Provider<EmojiChatMessagesSource> emojiChatMessagesSourceProvider;

  private final Provider<SendEmojiChatMessageUseCase> sendEmojiChatMessageUseCaseProvider;

  private final Provider<Scheduler> observeSchedulerProvider;

  /**
   * Supplies the fourth and last argument. Its type lives in a presentation package, unlike the
   * domain source and use case it is passed alongside.
   */
  private final Provider<EmojiKeyboardEventsHolder> eventsHolderProvider;

  public EmojisModule_ProvideEmojiChatPresenterFactory(EmojisModule module,
      Provider<EmojiChatMessagesSource> emojiChatMessagesSourceProvider,
      Provider<SendEmojiChatMessageUseCase> sendEmojiChatMessageUseCaseProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<EmojiKeyboardEventsHolder> eventsHolderProvider) {
    this.module = module;
    this.emojiChatMessagesSourceProvider = emojiChatMessagesSourceProvider;
    this.sendEmojiChatMessageUseCaseProvider = sendEmojiChatMessageUseCaseProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
    this.eventsHolderProvider = eventsHolderProvider;
  }

  @Override
  public EmojiChatPresenter get() {
    // The four providers are queried left to right on every call. Only the module's result is
    // null-checked here, so whatever a provider returns reaches the module method as is.
    return Preconditions.checkNotNull(module.provideEmojiChatPresenter(emojiChatMessagesSourceProvider.get(), sendEmojiChatMessageUseCaseProvider.get(), observeSchedulerProvider.get(), eventsHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Argument order matches the constructor and must follow the module method's parameter list.
   */
  public static EmojisModule_ProvideEmojiChatPresenterFactory create(EmojisModule module,
      Provider<EmojiChatMessagesSource> emojiChatMessagesSourceProvider,
      Provider<SendEmojiChatMessageUseCase> sendEmojiChatMessageUseCaseProvider,
      Provider<Scheduler> observeSchedulerProvider,
      Provider<EmojiKeyboardEventsHolder> eventsHolderProvider) {
    return new EmojisModule_ProvideEmojiChatPresenterFactory(module, emojiChatMessagesSourceProvider, sendEmojiChatMessageUseCaseProvider, observeSchedulerProvider, eventsHolderProvider);
  }

  /**
   * Takes the four resolved instances in the same order and passes them straight to the module.
   */
  public static EmojiChatPresenter proxyProvideEmojiChatPresenter(EmojisModule instance,
      EmojiChatMessagesSource emojiChatMessagesSource,
      SendEmojiChatMessageUseCase sendEmojiChatMessageUseCase, Scheduler observeScheduler,
      EmojiKeyboardEventsHolder eventsHolder) {
    return Preconditions.checkNotNull(instance.provideEmojiChatPresenter(emojiChatMessagesSource, sendEmojiChatMessageUseCase, observeScheduler, eventsHolder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
