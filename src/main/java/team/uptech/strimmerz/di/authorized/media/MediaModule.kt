/*
 * Builds the media screen's object graph from a media id, a navigator and the activity supplied at
 * construction. The presenter is assembled from the join-game feature, the custom modal feature
 * and the deeplink delegate. Both features in turn hold that same delegate, which dispatches to
 * the in-app purchases, logout and settings executors. Every binding carries MediaScope, so one
 * MediaComponent creates each object once and shares it. That sharing lets the presenter and both
 * features act on a single deeplink delegate.
 */
package team.uptech.strimmerz.di.authorized.media

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import javax.inject.Named

import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase
import team.uptech.strimmerz.domain.auth.usecase.LogoutUseCase
import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.game.flow.model.Media
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionBarContents
import team.uptech.strimmerz.domain.game.joining.DeclineJoinGameUseCase
import team.uptech.strimmerz.domain.navigation.NavigatorInterface
import team.uptech.strimmerz.domain.store.VerifyPurchaseUseCase
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.domain.user.model.User
import team.uptech.strimmerz.presentation.custom_modal.CustomModalDelegate
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface
import team.uptech.strimmerz.presentation.deeplink.DeeplinkExecutorDelegate
import team.uptech.strimmerz.presentation.deeplink.LogoutDeeplinkExecutor
import team.uptech.strimmerz.presentation.deeplink.NavigationDeeplinkExecutor
import team.uptech.strimmerz.presentation.deeplink.settings.SettingsDeeplinkExecutor
import team.uptech.strimmerz.presentation.in_app_purchases.BillingManager
import team.uptech.strimmerz.presentation.in_app_purchases.BillingManagerInterface
import team.uptech.strimmerz.presentation.in_app_purchases.InAppPurchasesManager
import team.uptech.strimmerz.presentation.join_game.JoinGameDelegate
import team.uptech.strimmerz.presentation.join_game.JoinGameFeatureInterface
import team.uptech.strimmerz.presentation.screens.media.MediaActivity
import team.uptech.strimmerz.presentation.screens.media.MediaPresenter
import team.uptech.strimmerz.utils.Logger

@Module
class MediaModule(
    private val mediaId: String,
    private val navigator: NavigatorInterface,
    private val mediaActivity: MediaActivity
) {
    @Provides
    @MediaScope
    fun provideMediaPresenter(
        @Named("observe") observeScheduler: Scheduler,
        joinGameFeatureInterface: JoinGameFeatureInterface,
        deeplinkExecutorDelegate: DeeplinkExecutorDelegate,
        customModalFeatureInterface: CustomModalFeatureInterface
    ): MediaPresenter {
        // mediaId comes from the module instance, so a new module must be built for each media
        // item shown.
        return MediaPresenter(
            mediaId, observeScheduler, joinGameFeatureInterface, deeplinkExecutorDelegate,
            customModalFeatureInterface
        )
    }

    @Provides
    @MediaScope
    fun provideBillingManager(logger: Logger): BillingManagerInterface {
        // The billing manager receives the activity this module was built with, so it is tied to
        // that activity instance.
        return BillingManager(mediaActivity, logger)
    }

    @Provides
    @MediaScope
    fun provideInAppPurchasesManager(
        verifyPurchaseUseCase: VerifyPurchaseUseCase,
        billingManager: BillingManagerInterface,
        getUserBalanceUpdatesUseCase: GetUserBalanceUpdatesUseCase,
        @Named("observe") observeScheduler: Scheduler
    ): InAppPurchasesManager {
        // navigator is the module's own field rather than an injected binding, so purchases
        // navigate through the same navigator as the rest of this screen.
        return InAppPurchasesManager(
            verifyPurchaseUseCase, billingManager, getUserBalanceUpdatesUseCase, navigator,
            observeScheduler
        )
    }

    @Provides
    @MediaScope
    fun provideDeeplinkExecutorDelegate(
        networkDeeplinkExecutorInterface: NetworkDeeplinkExecutorInterface,
        @Named("observe") observeScheduler: Scheduler,
        deeplinkStorageInterface: DeeplinkStorageInterface,
        inAppPurchasesManager: InAppPurchasesManager,
        logoutDeeplinkExecutor: LogoutDeeplinkExecutor,
        settingsDeeplinkExecutor: SettingsDeeplinkExecutor
    ): DeeplinkExecutorDelegate {
        // NavigationDeeplinkExecutor is created inline rather than bound, so it is reachable only
        // through this delegate. Because the delegate is scoped, there is one instance per
        // component.
        return DeeplinkExecutorDelegate(
            networkDeeplinkExecutorInterface,
            NavigationDeeplinkExecutor(navigator, deeplinkStorageInterface),
            navigator,
            inAppPurchasesManager,
            logoutDeeplinkExecutor,
            settingsDeeplinkExecutor,
            observeScheduler
        )
    }

    @Provides
    @MediaScope
    fun provideCustomModalFeature(
        useCase: CustomModalUseCase,
        @Named("observe") observeScheduler: Scheduler,
        deeplinkExecutor: DeeplinkExecutorDelegate
    ): CustomModalFeatureInterface {
        // Receives the scoped delegate, so deeplinks fired from a custom modal go through the same
        // executor chain as the presenter's.
        return CustomModalDelegate(useCase, observeScheduler, deeplinkExecutor)
    }

    /**
     * joinGameCallback and noGameCallback are not provided in this module. The graph compiles only
     * if a binding with each name is reachable through the component's dependency.
     */
    @Provides
    @MediaScope
    fun provideJoinGamePresenter(
        gameHolder: GameHolder,
        getUserUseCase: GetUserUseCase,
        deeplinkExecutorFeatureInterface: DeeplinkExecutorDelegate,
        declineJoinGameUseCase: DeclineJoinGameUseCase,
        @Named("observe") scheduler: Scheduler,
        @Named("joinGameCallback") joinGameCallback: (
            GameFlow, User,
            Media,
            InteractionBarContents
        ) -> Unit,
        @Named("noGameCallback") noGameCallback: () -> Unit
    ): JoinGameFeatureInterface {
        // Argument order differs from this method's parameters: the scheduler comes third, and the
        // two callbacks are split around the decline use case.
        return JoinGameDelegate(
            gameHolder, getUserUseCase, scheduler, joinGameCallback,
            declineJoinGameUseCase, noGameCallback, deeplinkExecutorFeatureInterface
        )
    }

    @Provides
    @MediaScope
    fun provideLogoutDeeplinkExecutor(
        logoutUseCase: LogoutUseCase,
        @Named("unauthorizedCallback") callback: () -> Unit
    ): LogoutDeeplinkExecutor {
        // Takes the unauthorizedCallback binding published by LogoutModule, so a logout deeplink
        // ends in that module's constructor callback.
        return LogoutDeeplinkExecutor(logoutUseCase, callback, navigator)
    }

    @Provides
    @MediaScope
    fun provideSettingsDeeplinkExecutor(
        getUserUseCase: GetUserUseCase,
        getUserCredentialsUseCase: GetUserCredentialsUseCase,
        @Named("observe") scheduler: Scheduler
    ): SettingsDeeplinkExecutor {
        // Settings deeplinks also navigate through the module's navigator, passed last.
        return SettingsDeeplinkExecutor(getUserUseCase, getUserCredentialsUseCase, scheduler, navigator)
    }
}
