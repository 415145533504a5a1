/*
 * Drives the referral-code entry screen from two view streams that share one props value. Typing
 * stores the code at once and re-renders after 200 ms of quiet with the submit flag set and any
 * error cleared. Each submit click logs an analytics event, sends the stored code, and then either
 * closes the view or renders the returned message. attachView must run before anything is shown,
 * and both subscriptions end when compositeDisposable is cleared.
 */
package team.uptech.strimmerz.presentation.screens.referral_code

import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import team.uptech.strimmerz.data.analytics.AnalyticsWrapper
import team.uptech.strimmerz.domain.user.SendReferralCodeUseCase
import team.uptech.strimmerz.presentation.base.BasePresenter
import team.uptech.strimmerz.utils.disposedBy

class EnterReferralCodePresenter(
    private val sendReferralCodeUseCase: SendReferralCodeUseCase,
    private val observeScheduler: Scheduler
) :
    BasePresenter<EnterReferralCodeViewInterface>() {
    companion object {
        private var USER_ACTION_THROTTLE_TIME = 200L
    }

    /**
     * The one state for the screen: both subscriptions read and replace it, and each render gets
     * the whole copy.
     */
    private var props = EnterReferralCodeViewInterface.EnterReferralCodeProps.DEFAULT

    override fun attachView(view: EnterReferralCodeViewInterface?) {
        super.attachView(view)
        // Rendering before subscribing lets a re-attached view show the last code, flag and error
        // at once.
        this.view?.render(props)

        view?.let {
            // The request uses props.referralCode as it was when the click arrives, which holds
            // the text as typed, even within 200 ms before the click.
            view.submitReferralCodeClicks()
                .doOnNext { AnalyticsWrapper.submitReferralCodeClicked() }
                .flatMapSingle { sendReferralCodeUseCase.sendReferralCode(props.referralCode) }
                .observeOn(observeScheduler)
                .subscribe { result ->
                    if (result.success) {
                        if (result.result!!.success) {
                            this.view?.close()
                        } else {
                            // A rejected submission keeps the typed code and only adds the
                            // message, which the next debounced text change clears.
                            props = props.copy(error = result.result!!.msg)
                            this.view?.render(props)
                        }
                    } else {
                        result.error?.let { handleError(it) }
                    }
                }
                .disposedBy(compositeDisposable)

            // For input "  " this chain renders submitEnabled = false, because isNotBlank rejects
            // whitespace.
            view.referralCodeChanges()
                .doOnNext { props = props.copy(referralCode = it) }
                .debounce(USER_ACTION_THROTTLE_TIME, TimeUnit.MILLISECONDS)
                .observeOn(observeScheduler)
                .subscribe({ props ->
                    this.props = this.props.copy(
                        referralCode = props,
                        submitEnabled = props.isNotBlank(),
                        error = null
                    )
                    this.view?.render(this.props)
                }, { handleError(it) })
                .disposedBy(compositeDisposable)
        }
    }
}
