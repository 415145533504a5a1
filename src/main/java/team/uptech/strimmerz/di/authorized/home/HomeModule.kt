/*
 * Wires the home screen's objects for a Dagger component of HomeScope, using the navigator and
 * Activity passed in by whoever builds the module. DeeplinkExecutorDelegate sits at the center. It
 * is assembled from the network executor, an inline NavigationDeeplinkExecutor, the
 * InAppPurchasesManager and the logout and settings executors. The one scoped delegate then goes
 * to the custom modal and join game features and backs the refresh event stream. HomePresenter is
 * built from the join game and custom modal features, so requesting it pulls in this whole chain.
 */
package team.uptech.strimmerz.di.authorized.home

import android.app.Activity

import dagger.Module
import dagger.Provides

import io.reactivex.Observable
import io.reactivex.Scheduler

import javax.inject.Named

import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase
import team.uptech.strimmerz.domain.auth.usecase.LogoutUseCase
import team.uptech.strimmerz.domain.config.StaticConfigGatewayInterface
import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase
import team.uptech.strimmerz.domain.deep_linking.DeeplinkStorageInterface
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface
import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.game.flow.model.Media
import team.uptech.strimmerz.domain.game.interaction_modules.InteractionBarContents
import team.uptech.strimmerz.domain.game.joining.DeclineJoinGameUseCase
import team.uptech.strimmerz.domain.home.GetBalanceInfoUseCase
import team.uptech.strimmerz.domain.home.HomeViewType
import team.uptech.strimmerz.domain.navigation.NavigatorInterface
import team.uptech.strimmerz.domain.store.VerifyPurchaseUseCase
import team.uptech.strimmerz.domain.user.GetShareTextUseCase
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
import team.uptech.strimmerz.presentation.screens.home.HomePresenter
import team.uptech.strimmerz.utils.Logger

/**
 * Both constructor values live as long as the module. The navigator is returned by
 * provideNavigator and is also passed straight into constructors below, so every consumer here
 * sees that one instance.
 */
@Module
class HomeModule(
    private val navigator: NavigatorInterface,
    private val homeActivity: Activity
) {

    /**
     * Under HomeScope the component keeps one HomePresenter per scope. Its two features are scoped
     * too, so it shares them with every other consumer.
     */
    @HomeScope
    @Provides
    fun provideHomePresenter(
        joinGameDelegate: JoinGameFeatureInterface,
        @Named("observe") observeScheduler: Scheduler,
        getShareTextUseCase: GetShareTextUseCase,
        getBalanceInfoUseCase: GetBalanceInfoUseCase,
        customModalFeatureInterface: CustomModalFeatureInterface
    ): HomePresenter {
        return HomePresenter(
                joinGameDelegate,
                observeScheduler,
                getShareTextUseCase,
                getBalanceInfoUseCase,
                customModalFeatureInterface
        )
    }

    /**
     * Turns the constructor-supplied navigator into a binding, so the injected NavigatorInterface
     * parameters of the logout and settings executors resolve to it.
     */
    @HomeScope
    @Provides
    fun provideNavigator(): NavigatorInterface {
        return navigator
    }

    @HomeScope
    @Provides
    fun provideBillingManager(logger: Logger): BillingManagerInterface {
        // BillingManager gets the Activity given to the module. Being scoped, one BillingManager
        // keeps that Activity for the life of the component.
        return BillingManager(homeActivity, logger)
    }

    @HomeScope
    @Provides
    fun provideInAppPurchasesManager(
        verifyPurchaseUseCase: VerifyPurchaseUseCase,
        billingManager: BillingManagerInterface,
        getUserBalanceUpdatesUseCase: GetUserBalanceUpdatesUseCase,
        @Named("observe") observeScheduler: Scheduler
    ): InAppPurchasesManager {
        // Passes the navigator field instead of an injected parameter; both are the same object,
        // because provideNavigator returns that field.
        return InAppPurchasesManager(
                verifyPurchaseUseCase,
                billingManager,
                getUserBalanceUpdatesUseCase,
                navigator,
                observeScheduler
        )
    }

    @HomeScope
    @Provides
    fun provideShareTextUseCase(
        staticConfigGatewayInterface: StaticConfigGatewayInterface,
        getUserUseCase: GetUserUseCase
    ): GetShareTextUseCase {
        return GetShareTextUseCase(staticConfigGatewayInterface, getUserUseCase)
    }

    @HomeScope
    @Provides
    fun provideDeeplinkExecutorDelegate(
        networkDeeplinkExecutorInterface: NetworkDeeplinkExecutorInterface,
        @Named("observe") observeScheduler: Scheduler,
        deeplinkStorageInterface: DeeplinkStorageInterface,
        inAppPurchasesManager: InAppPurchasesManager,
        logoutDeeplinkExecutor: LogoutDeeplinkExecutor,
        settingsDeeplinkExecutor: SettingsDeeplinkExecutor
    ): DeeplinkExecutorDelegate {
        // Arguments follow the delegate's constructor, scheduler last, not the order of this
        // method's parameters. The NavigationDeeplinkExecutor is created here, not injected, so
        // there is one per delegate.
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

    /**
     * Republishes the delegate's refresh stream under the UPDATE_VIEW_EVENTS key, so template
     * presenters depend on the stream alone. Since the delegate is scoped, all of them get it from
     * the same delegate.
     */
    @HomeScope
    @Provides
    @Named(UPDATE_VIEW_EVENTS)
    fun provideRefreshViewTypeEvents(deeplinkExecutorDelegate: DeeplinkExecutorDelegate): Observable<HomeViewType> {
        return deeplinkExecutorDelegate.getRefreshEvents()
    }

    @HomeScope
    @Provides
    fun provideCustomModalFeature(
        useCase: CustomModalUseCase,
        @Named("observe") observeScheduler: Scheduler,
        deeplinkExecutor: DeeplinkExecutorDelegate
    ): CustomModalFeatureInterface {
        return CustomModalDelegate(
                useCase,
                observeScheduler,
                deeplinkExecutor
        )
    }

    @HomeScope
    @Provides
    fun provideJoinGamePresenter(
        gameHolder: GameHolder,
        getUserUseCase: GetUserUseCase,
        deeplinkExecutorFeatureInterface: DeeplinkExecutorDelegate,
        declineJoinGameUseCase: DeclineJoinGameUseCase,
        @Named("observe") scheduler: Scheduler,
        @Named("joinGameCallback") joinGameCallback: (GameFlow, User, Media, InteractionBarContents) -> Unit,
        @Named("noGameCallback") noGameCallback: () -> Unit
    ): JoinGameFeatureInterface {
        // Constructor order differs from the parameter list: joinGameCallback comes before
        // declineJoinGameUseCase, and the deeplink delegate is last. Both callbacks are found by
        // their @Named keys, so each key needs a binding in the graph or Dagger fails at compile
        // time.
        return JoinGameDelegate(
                gameHolder,
                getUserUseCase,
                scheduler,
                joinGameCallback,
                declineJoinGameUseCase,
                noGameCallback,
                deeplinkExecutorFeatureInterface
        )
    }

    @HomeScope
    @Provides
    fun provideLogoutDeeplinkExecutor(logoutUseCase: LogoutUseCase, @Named("unauthorizedCallback") callback: () -> Unit, navigator: NavigatorInterface): LogoutDeeplinkExecutor {
        // The unauthorizedCallback lambda is looked up by its @Named key, and navigator is the
        // binding from provideNavigator.
        return LogoutDeeplinkExecutor(
                logoutUseCase,
                callback,
                navigator
        )
    }

    @HomeScope
    @Provides
    fun provideSettingsDeeplinkExecutor(
        getUserUseCase: GetUserUseCase,
        getUserCredentialsUseCase: GetUserCredentialsUseCase,
        navigator: NavigatorInterface,
        @Named("observe") scheduler: Scheduler
    ): SettingsDeeplinkExecutor {
        // The scheduler goes before the navigator, the reverse of the parameter order, to match
        // the SettingsDeeplinkExecutor constructor.
        return SettingsDeeplinkExecutor(
                getUserUseCase,
                getUserCredentialsUseCase,
                scheduler,
                navigator
        )
    }
}
