/*
 * Creates the GamePresenter by handing eight collaborators to
 * GameLogicModule.provideGamePresenter: a game gateway, an images preloader, an RxJava Scheduler,
 * an emoji keyboard events holder, the GameFlow, the User, a Media value and a custom modal
 * feature interface. The constructor and create only hold the module and the eight providers. get
 * pulls one value from each provider per call and passes them straight to the module. The static
 * proxy does the same with values supplied by the caller. A null presenter from the module is
 * rejected on both paths.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import team.uptech.strimmerz.domain.game.GameGatewayInterface;
import team.uptech.strimmerz.domain.game.flow.GameFlow;
import team.uptech.strimmerz.domain.game.flow.model.Media;
import team.uptech.strimmerz.domain.user.model.User;
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface;
import team.uptech.strimmerz.presentation.screens.games.GamePresenter;
import team.uptech.strimmerz.presentation.screens.games.emoji_chat.EmojiKeyboardEventsHolder;
import team.uptech.strimmerz.utils.ImagesPreloader;

public final class GameLogicModule_ProvideGamePresenterFactory implements Factory<GamePresenter> {
    private final GameLogicModule module;

    private final Provider<GameGatewayInterface> gameGatewayProvider;

    private final Provider<ImagesPreloader> imagesPreloaderProvider;

    /**
     * The Scheduler is requested by type alone here. In the proxy the same slot is named
     * mainThread, and it is always passed third to the module.
     */
    private final Provider<Scheduler> observeSchedulerProvider;

    private final Provider<EmojiKeyboardEventsHolder> eventsHolderProvider;

    private final Provider<GameFlow> gameFlowProvider;

    private final Provider<User> userProvider;

    private final Provider<Media> mediaProvider;

    private final Provider<CustomModalFeatureInterface> customModalFeatureInterfaceProvider;

    public GameLogicModule_ProvideGamePresenterFactory(GameLogicModule module, Provider<GameGatewayInterface> gameGatewayProvider, Provider<ImagesPreloader> imagesPreloaderProvider, Provider<Scheduler> observeSchedulerProvider, Provider<EmojiKeyboardEventsHolder> eventsHolderProvider, Provider<GameFlow> gameFlowProvider, Provider<User> userProvider, Provider<Media> mediaProvider, Provider<CustomModalFeatureInterface> customModalFeatureInterfaceProvider) {
        this.module = module;
        this.gameGatewayProvider = gameGatewayProvider;
        this.imagesPreloaderProvider = imagesPreloaderProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.eventsHolderProvider = eventsHolderProvider;
        this.gameFlowProvider = gameFlowProvider;
        this.userProvider = userProvider;
        this.mediaProvider = mediaProvider;
        this.customModalFeatureInterfaceProvider = customModalFeatureInterfaceProvider;
    }

    /**
     * Every call resolves all eight providers in declaration order and calls the module again,
     * with no caching in this class. A provider that throws stops the chain before the module
     * runs. A null return triggers a NullPointerException with the message below.
     */
    @Override public GamePresenter get() {
        return Preconditions.checkNotNull(
                module.provideGamePresenter(gameGatewayProvider.get(), imagesPreloaderProvider.get(), observeSchedulerProvider.get(), eventsHolderProvider.get(), gameFlowProvider.get(), userProvider.get(), mediaProvider.get(), customModalFeatureInterfaceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static GameLogicModule_ProvideGamePresenterFactory create(GameLogicModule module, Provider<GameGatewayInterface> gameGatewayProvider, Provider<ImagesPreloader> imagesPreloaderProvider, Provider<Scheduler> observeSchedulerProvider, Provider<EmojiKeyboardEventsHolder> eventsHolderProvider, Provider<GameFlow> gameFlowProvider, Provider<User> userProvider, Provider<Media> mediaProvider, Provider<CustomModalFeatureInterface> customModalFeatureInterfaceProvider) {
        return new GameLogicModule_ProvideGamePresenterFactory(module, gameGatewayProvider, imagesPreloaderProvider, observeSchedulerProvider, eventsHolderProvider, gameFlowProvider, userProvider, mediaProvider, customModalFeatureInterfaceProvider);
    }

    /**
     * The argument order mirrors get. Each of the eight parameter types is distinct, so misordered
     * arguments fail to compile rather than putting a value into the wrong slot.
     */
    public static GamePresenter proxyProvideGamePresenter(GameLogicModule instance, GameGatewayInterface gameGateway, ImagesPreloader imagesPreloader, Scheduler mainThread, EmojiKeyboardEventsHolder emojiKeyboardEventsHolder, GameFlow flow, User user, Media media, CustomModalFeatureInterface customModalFeatureInterface) {
        return Preconditions.checkNotNull(instance.provideGamePresenter(gameGateway, imagesPreloader, mainThread, emojiKeyboardEventsHolder, flow, user, media, customModalFeatureInterface), "Cannot return null from a non-@Nullable @Provides method");
    }
}
