/*
 * Builds the in-game purchase, billing, logout, settings, custom modal and navigation deeplink
 * objects. These need the navigator or the activity, which exist only at screen level and are
 * therefore passed into the module's constructor. Each provider is InGameScope, so one instance of
 * each object serves the whole in-game component. The navigation deeplink executor is provided as
 * an object first. It is then reused to expose its module deeplink event stream, so subscribers
 * get events from the same executor instance that other classes inject.
 */
package team.uptech.strimmerz.di.authorized.game_flow.in_game

import android.app.Activity
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Named
import team.uptech.strimmerz.domain.auth.usecase.GetUserCredentialsUseCase
import team.uptech.strimmerz.domain.auth.usecase.LogoutUseCase
import team.uptech.strimmerz.domain.custom_modal.CustomModalUseCase
import team.uptech.strimmerz.domain.navigation.NavigatorInterface
import team.uptech.strimmerz.domain.store.VerifyPurchaseUseCase
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase
import team.uptech.strimmerz.domain.user.GetUserUseCase
import team.uptech.strimmerz.presentation.custom_modal.CustomModalDelegate
import team.uptech.strimmerz.presentation.custom_modal.CustomModalFeatureInterface
import team.uptech.strimmerz.presentation.deeplink.GameDeeplinkExecutor
import team.uptech.strimmerz.presentation.deeplink.InGameNavigationDeeplinkExecutor
import team.uptech.strimmerz.presentation.deeplink.LogoutDeeplinkExecutor
import team.uptech.strimmerz.presentation.deeplink.settings.SettingsDeeplinkExecutor
import team.uptech.strimmerz.presentation.in_app_purchases.BillingManager
import team.uptech.strimmerz.presentation.in_app_purchases.BillingManagerInterface
import team.uptech.strimmerz.presentation.in_app_purchases.InAppPurchasesManager
import team.uptech.strimmerz.presentation.screens.games.interaction.model.ModuleType
import team.uptech.strimmerz.utils.Logger

/**
 * The navigator and the activity are held for the module's lifetime, which is tied to the in-game
 * component that owns the module.
 */
@Module
class GameDeeplinkModule(
    private val navigator: NavigatorInterface,
    private val activity: Activity) {

    @InGameScope
    @Provides
    fun provideInAppPurchasesManager(
        verifyPurchaseUseCase: VerifyPurchaseUseCase,
        billingManager: BillingManagerInterface,
        getUserBalanceUpdatesUseCase: GetUserBalanceUpdatesUseCase,
        @Named("observe") observeScheduler: Scheduler
        ): InAppPurchasesManager {
        // Receives the BillingManagerInterface binding from provideBillingManager below. Because
        // that binding is scoped, the purchases manager shares one billing manager with any other
        // consumer in the component.
        return InAppPurchasesManager(verifyPurchaseUseCase, billingManager, getUserBalanceUpdatesUseCase, navigator, observeScheduler)
    }

    @InGameScope
    @Provides
    fun provideBillingManager(logger: Logger): BillingManagerInterface {
        // The billing manager is built on the captured activity, not on the Context exported by
        // the parent graph.
        return BillingManager(activity, logger)
    }

    @InGameScope
    @Provides
    fun provideLogoutDeeplinkExecutor(
        logoutUseCase: LogoutUseCase,
        @Named("unauthorizedCallback") callback: () -> Unit): LogoutDeeplinkExecutor {
        // The callback comes from the qualified binding that GameFlowComponent re-exports.
        return LogoutDeeplinkExecutor(logoutUseCase, callback, navigator)
    }

    @InGameScope
    @Provides
    fun provideSettingsDeeplinkExecutor(
        getUserUseCase: GetUserUseCase,
        getUserCredentialsUseCase: GetUserCredentialsUseCase,
        @Named("observe") scheduler: Scheduler
    ): SettingsDeeplinkExecutor {
        return SettingsDeeplinkExecutor(getUserUseCase, getUserCredentialsUseCase, scheduler, navigator)
    }

    @InGameScope
    @Provides
    fun provideCustomModalFeature(
        useCase: CustomModalUseCase,
        @Named("observe") observeScheduler: Scheduler,
        deeplinkExecutor: GameDeeplinkExecutor): CustomModalFeatureInterface {
        // Returned as the interface type, so injection sites depend on CustomModalFeatureInterface
        // rather than the delegate. The deeplink executor parameter is resolved elsewhere in the
        // in-game graph.
        return CustomModalDelegate(useCase, observeScheduler, deeplinkExecutor)
    }

    @InGameScope
    @Provides
    fun provideGameNavigationDeeplinkExecutor(): InGameNavigationDeeplinkExecutor {
        return InGameNavigationDeeplinkExecutor(navigator)
    }

    @InGameScope
    @Provides
    fun provideModuleDeeplinkEvents(navDeeplinkExecutor: InGameNavigationDeeplinkExecutor): Observable<ModuleType> {
        // Because the executor is scoped, this stream always belongs to the single executor built
        // above. Without that scope, this provider could receive a different executor instance
        // from the one other classes inject.
        return navDeeplinkExecutor.getModuleDeeplinkEvents()
    }
}
