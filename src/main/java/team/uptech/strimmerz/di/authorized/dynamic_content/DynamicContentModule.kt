/*
 * Wires the dynamic content screen: its presenter is built from the dynamic module storage, the
 * observe scheduler and a game deeplink executor. That executor is assembled from the network,
 * purchase, logout, settings and in-game navigation executors. The executor is held once per
 * in-game scope, so every presenter built here within that scope shares one instance.
 */
package team.uptech.strimmerz.di.authorized.dynamic_content

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import javax.inject.Named

import team.uptech.strimmerz.data.DynamicModulesStorage
import team.uptech.strimmerz.di.authorized.game_flow.in_game.InGameScope
import team.uptech.strimmerz.domain.deep_linking.NetworkDeeplinkExecutorInterface
import team.uptech.strimmerz.presentation.deeplink.GameDeeplinkExecutor
import team.uptech.strimmerz.presentation.deeplink.InGameNavigationDeeplinkExecutor
import team.uptech.strimmerz.presentation.deeplink.LogoutDeeplinkExecutor
import team.uptech.strimmerz.presentation.deeplink.settings.SettingsDeeplinkExecutor
import team.uptech.strimmerz.presentation.in_app_purchases.InAppPurchasesManager
import team.uptech.strimmerz.presentation.screens.games.dynamic_content.DynamicContentModulePresenter

@Module
class DynamicContentModule {
    /**
     * Unscoped, so each injection builds a new presenter, while the executor it receives is the
     * scoped one.
     */
    @Provides
    fun provideDynamicContenModulePresenter(
            @Named("observe") observeScheduler: Scheduler,
            dynamicModulesStorage: DynamicModulesStorage,
            deeplinkExecutorFeatureInterface: GameDeeplinkExecutor
    ): DynamicContentModulePresenter {
        return DynamicContentModulePresenter(
                dynamicModulesStorage,
                observeScheduler,
                deeplinkExecutorFeatureInterface
        )
    }

    @Provides
    @InGameScope
    fun provideDeeplinkExecutor(
            networkDeeplinkExecutorInterface: NetworkDeeplinkExecutorInterface,
            @Named("observe") observeScheduler: Scheduler,
            inAppPurchasesManager: InAppPurchasesManager,
            logoutDeeplinkExecutor: LogoutDeeplinkExecutor,
            inGameNavigationDeeplinkExecutor: InGameNavigationDeeplinkExecutor,
            settingsDeeplinkExecutor: SettingsDeeplinkExecutor
    ): GameDeeplinkExecutor {
        // Arguments follow the constructor's positional order, with settings before navigation and
        // the scheduler last, not the order of this method's parameters.
        return GameDeeplinkExecutor(
                networkDeeplinkExecutorInterface,
                inAppPurchasesManager,
                logoutDeeplinkExecutor,
                settingsDeeplinkExecutor,
                inGameNavigationDeeplinkExecutor,
                observeScheduler
        )
    }
}
