/*
 * Assembles the wallet presenter from two inputs: balance updates, whose use case is bound outside
 * this module, and supported currencies read from a storage created here. The presenter also takes
 * the scheduler named observe. Each binding is cached in AuthorizedScope, so every consumer in
 * that scope shares one storage, one currencies use case and one presenter.
 */
package team.uptech.strimmerz.di.authorized.wallet

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler

import javax.inject.Named

import team.uptech.strimmerz.data.SupportedCurrenciesStorage
import team.uptech.strimmerz.di.authorized.AuthorizedScope
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase
import team.uptech.strimmerz.domain.wallet.GetSupportedCurrenciesUseCase
import team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts.WalletPresenter

@Module
class WalletModule {

    /**
     * The storage is built with no arguments, so its starting contents depend only on its own
     * constructor.
     */
    @Provides
    @AuthorizedScope
    fun provideSupportedCurrenciesStorage(): SupportedCurrenciesStorage =
            SupportedCurrenciesStorage()

    @Provides
    @AuthorizedScope
    fun provideSupportedCurrenciesUseCase(supportedCurrenciesStorage: SupportedCurrenciesStorage): GetSupportedCurrenciesUseCase =
            GetSupportedCurrenciesUseCase(supportedCurrenciesStorage)

    @Provides
    @AuthorizedScope
    fun provideWalletPresenter(getUserBalanceUpdatesUseCase: GetUserBalanceUpdatesUseCase,
                               @Named("observe") observeScheduler: Scheduler,
                               getSupportedCurrenciesUseCase: GetSupportedCurrenciesUseCase): WalletPresenter =
            WalletPresenter(getUserBalanceUpdatesUseCase, observeScheduler, getSupportedCurrenciesUseCase)

}
