/*
 * Sends the user's balances to the wallet view on every update, keeping only the currencies that
 * are supported. The subscription starts in attachView and is disposed through the base
 * presenter's compositeDisposable. Errors go to handleError.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts

import io.reactivex.Scheduler
import team.uptech.strimmerz.domain.user.GetUserBalanceUpdatesUseCase
import team.uptech.strimmerz.domain.wallet.GetSupportedCurrenciesUseCase
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.utils.disposedBy

class WalletPresenter(
        private val getUserBalanceUpdatesUseCase: GetUserBalanceUpdatesUseCase,
        private val observeScheduler: Scheduler,
        private val supportedCurrenciesUseCase: GetSupportedCurrenciesUseCase
) : BasePresenter<WalletViewInterface>() {

    private var props: WalletProps = WalletProps.DEFAULT_INSTANCE

    override fun attachView(view: WalletViewInterface?) {
        super.attachView(view)

        // Filtering runs in doOnNext before observeOn, so props is replaced on the upstream
        // thread. render then runs on observeScheduler and reads the stored props, not the emitted
        // info. If getSupportedCurrencies returns null, every balance is kept.
        getUserBalanceUpdatesUseCase.getUserBalanceUpdates()
                .doOnNext { info ->
                    props = props.copy(info.balances.filter { balance ->
                        supportedCurrenciesUseCase.getSupportedCurrencies()?.contains(balance.currency.type)
                                ?: true
                    })
                }
                .observeOn(observeScheduler)
                .subscribe({ info ->
                    this.view?.render(props)
                }) { e ->
                    handleError(e)
                }.disposedBy(compositeDisposable)
    }
}
