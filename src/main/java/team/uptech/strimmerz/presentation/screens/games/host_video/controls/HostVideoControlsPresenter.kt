/*
 * Drives the controls overlay on the host video from one VideoControlsProps value, which every
 * click handler and the timer replace and then render. attachView must run for each new view: it
 * drops earlier click subscriptions, sets the header from the orientation and wires four throttled
 * click streams. Visible controls hide themselves after three seconds unless the menu is open.
 * Opening the menu pauses that countdown, and closing it restarts it.
 */
package team.uptech.strimmerz.presentation.screens.games.host_video.controls

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import team.uptech.strimmerz.domain.game.exiting.ExitShowUseCase
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.utils.disposedBy

class HostVideoControlsPresenter(
    private val observeScheduler: Scheduler,
    private val exitShowUseCase: ExitShowUseCase
): BasePresenter<HostVideoControlsViewInterface>() {

    companion object {
        /**
         * throttleFirst passes the first click and drops any others in the next 350 ms, so a
         * double tap counts once.
         */
        private var THROTTLE_LENGTH: Long = 350
    }

    private var autoDismissControlsDisposable: Disposable? = null
    private var props: VideoControlsProps = VideoControlsProps.DEFAULT.copy(visible = true)

    override fun attachView(view: HostVideoControlsViewInterface?) {
        super.attachView(view)
        // Clearing first stops a re-attached view from getting a second copy of each click
        // subscription.
        compositeDisposable.clear()
        view?.let {
            // The header is recomputed on every attach, so a view recreated after rotation gets
            // the current value.
            props = props.copy(headerEnabled = it.currentOrientation() == Orientation.LANDSCAPE)
            this.view?.render(props)

            if (props.visible && !props.menuShown) {
                startAutoDismissTimer()
            }
        }

        view?.apply {
            toggleVisibilityClicks()
                .throttleFirst(THROTTLE_LENGTH, TimeUnit.MILLISECONDS)
                .observeOn(observeScheduler)
                .subscribe({
                    // Both arguments read the old props, so visible and overlayShown end up equal.
                    // Toggling always closes the menu.
                    props = props.copy(visible = !props.visible, menuShown = false, overlayShown = !props.visible)
                    // Showing the controls restarts the full countdown, and hiding them cancels a
                    // pending one so it can't fire later.
                    if (!props.menuShown && props.visible) {
                        startAutoDismissTimer()
                    } else {
                        stopAutoDismissTimer()
                    }
                    this@HostVideoControlsPresenter.view?.render(props)
                }, this@HostVideoControlsPresenter::handleError)
                .disposedBy(compositeDisposable)

            hideClicks()
                .throttleFirst(THROTTLE_LENGTH, TimeUnit.MILLISECONDS)
                .observeOn(observeScheduler)
                .subscribe({
                    props = props.copy(visible = false, menuShown = false, overlayShown = false)
                    stopAutoDismissTimer()
                    this@HostVideoControlsPresenter.view?.render(props)
                }, this@HostVideoControlsPresenter::handleError)
                .disposedBy(compositeDisposable)

            menuClicks()
                .throttleFirst(THROTTLE_LENGTH, TimeUnit.MILLISECONDS)
                .observeOn(observeScheduler)
                .subscribe({
                    props = props.copy(menuShown = !props.menuShown)
                    // For example, if the menu opens at 1 s and closes at 5 s, the countdown
                    // restarts at 5 s and the controls hide at 8 s.
                    if (props.menuShown) {
                        stopAutoDismissTimer()
                    } else {
                        startAutoDismissTimer()
                    }
                    this@HostVideoControlsPresenter.view?.render(props)
                }, this@HostVideoControlsPresenter::handleError)
                .disposedBy(compositeDisposable)

            menuItemClicks()
                .throttleFirst(THROTTLE_LENGTH, TimeUnit.MILLISECONDS)
                .observeOn(observeScheduler)
                .subscribe({ menuItem ->
                    menuItem?.let {
                        when (menuItem) {
                            MenuItem.EXIT_SHOW -> {
                                exitShowUseCase.exitCurrentGame()
                            }
                        }
                    }

                    props = props.copy(menuShown = false)
                    startAutoDismissTimer()
                    this@HostVideoControlsPresenter.view?.render(props)
                }, this@HostVideoControlsPresenter::handleError)
                .disposedBy(compositeDisposable)
        }
    }

    private fun startAutoDismissTimer() {
        // Disposing the old timer means each restart postpones hiding instead of adding a second
        // timer.
        stopAutoDismissTimer()
        autoDismissControlsDisposable = Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(observeScheduler)
            .subscribe({
                props = props.copy(visible = false, menuShown = false, overlayShown = false)
                view?.render(props)
            }, this::handleError)
    }

    private fun stopAutoDismissTimer() {
        autoDismissControlsDisposable?.dispose()
        autoDismissControlsDisposable = null
    }

    fun detachSpecificView(view: HostVideoControlsViewInterface?) {
        // Only the attached view can detach, so a stale view tearing down after a new attach
        // leaves the new one in place.
        if (this.view == view)
            detachView()
    }
}
