/*
 * Feeds shoutout events from the game flow to the attached view. Each event is mapped to a
 * ShoutoutVM, delivered on observeScheduler and passed to showShoutout, while stream errors go to
 * handleError. The subscription is tracked in compositeDisposable.
 */
package team.uptech.strimmerz.presentation.screens.games.shoutout

import io.reactivex.Scheduler

import team.uptech.strimmerz.domain.game.flow.GameFlow
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.presentation.screens.games.model.VMMapper
import team.uptech.strimmerz.utils.disposedBy

class ShoutoutsPresenter(
    private val gameFlow: GameFlow,
    private val observeScheduler: Scheduler
) : BasePresenter<ShoutoutsViewInterface>() {

    override fun attachView(view: ShoutoutsViewInterface?) {
        super.attachView(view)
        val disposable = gameFlow.shoutoutEvents()
            .map { event -> VMMapper.toShoutoutVM(event) }
            .observeOn(observeScheduler)
            .subscribe(
                { shoutout ->
                    this.view?.showShoutout(shoutout)
                },
                { t ->
                    handleError(t)
                })

        disposable.disposedBy(compositeDisposable)
    }
}
