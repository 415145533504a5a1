/*
 * Hosts the shoutout cards and swaps them with a scale-and-fade animation. The presenter is
 * injected in the constructors, attached in onAttachedToWindow and detached in
 * onDetachedFromWindow, and it calls showShoutout for each shoutout. showShoutout builds a new
 * ShoutoutView and either animates it straight in, or first animates the current card out. Once a
 * card's entry animation ends, a timer hides it when the shoutout's time arrives. Pending timers
 * live in hideTimerDisposable and are cleared when a newer shoutout replaces the current one or
 * when this view detaches.
 */
package team.uptech.strimmerz.presentation.screens.games.shoutout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.screens.games.model.ShoutoutVM
import team.uptech.strimmerz.utils.DateUtils
import team.uptech.strimmerz.utils.DialogFactory
import team.uptech.strimmerz.utils.disposedBy

class ShoutoutsView : FrameLayout, ShoutoutsViewInterface {
    companion object {
        /**
         * The same duration is used for both the show and the hide animation.
         */
        val ANIMATING_DURATION = 250L //ms
        /**
         * Only the show animation overshoots; the hide animation keeps the default interpolator.
         */
        private val OVERSHOOT_TENSION = 1.1f
    }

    /**
     * The in-game component must exist when this view is constructed; otherwise presenter is never
     * set, and reading it in onAttachedToWindow throws UninitializedPropertyAccessException.
     */
    @Inject
    protected lateinit var presenter: ShoutoutsPresenter

    private var translationEventsDisposable: Disposable? = null
    /**
     * The card currently shown, or null when none is shown. Note that in the replacement path it
     * is only set after the old card has finished hiding.
     */
    private var visibleShoutoutView: ShoutoutView? = null
    /**
     * Emits true at the start of every show animation and false at the start of every hide
     * animation.
     */
    val visibilitySubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Holds the pending hide timers; clearing it disposes them, so their scheduled hides never
     * run.
     */
    internal var hideTimerDisposable = CompositeDisposable()

    constructor(context: Context) : super(context) {
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int) : super(context, attrs, defStyle) {
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int,
        defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
    }

    override fun showShoutout(shoutout: ShoutoutVM) {
        // The card starts at zero alpha and scale and is added at once, so it stays invisible
        // until showView animates it in.
        val newShoutoutView = ShoutoutView(context).apply {
            alpha = 0f
            scaleX = 0f
            scaleY = 0f
            this@ShoutoutsView.addView(this)
            displayContents(
                shoutout.avatar,
                shoutout.avatarFrame,
                shoutout.username,
                shoutout.message,
                shoutout.bgColor,
                shoutout.fontColor,
                shoutout.fgLayer,
                shoutout.size
            )
        }

        // Copied into a local val so the null check smart-casts and the value stays fixed for the
        // lambda below.
        val currentVisibleShoutoutView = visibleShoutoutView

        if (currentVisibleShoutoutView == null) {
            showIncomingShoutout(newShoutoutView, shoutout.time)

        } else {
            // Cancels the current card's pending timer, so it cannot start a second hide on a card
            // that is already being hidden.
            hideTimerDisposable.clear()
            // The new card is shown only after the old one's hide animation ends, and its
            // remaining time is measured only then. For example, a shoutout due 5000 ms from now
            // gets about 4750 ms.
            hideView(currentVisibleShoutoutView) {
                visibleShoutoutView = newShoutoutView
                showView(newShoutoutView, DateUtils.timeLeftTillDate(shoutout.time))
            }
        }
    }

    /**
     * Used when no card is visible, so the new card animates in without waiting.
     */
    private fun showIncomingShoutout(shoutout: ShoutoutView, timeToDisplay: Date) {
        showView(shoutout, DateUtils.timeLeftTillDate(timeToDisplay))
        visibleShoutoutView = shoutout
    }

    private fun showView(view: View, millisToHide: Long) {
        view.animate()
            .setDuration(ANIMATING_DURATION)
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .withStartAction {
                visibilitySubject.onNext(true)
            }
            .withEndAction {
                // The timer starts after the entry animation ends, so the card stays fully visible
                // for millisToHide on top of the 250 ms it takes to appear. The timer result is
                // observed on the main thread because hideView touches views.
                Observable.timer(millisToHide, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        hideView(view) {
                            // Identity check: the field is cleared only if it still points at this
                            // card, so a card that has since replaced it stays recorded.
                            if (visibleShoutoutView === view) {
                                visibleShoutoutView = null
                            }
                        }
                    }.disposedBy(hideTimerDisposable)
            }
            .setInterpolator(OvershootInterpolator(OVERSHOOT_TENSION))
            .start()
    }

    /**
     * The view is removed from this layout before the listener runs, so the listener always sees
     * the card already gone.
     */
    private fun hideView(view: View, animationEndedListener: (() -> Unit)? = null) {
        view.animate().setDuration(ANIMATING_DURATION)
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .withStartAction {
                visibilitySubject.onNext(false)
            }
            .withEndAction {
                removeView(view)
                animationEndedListener?.invoke()
            }
            .start()
    }

    override fun showMessage(message: String) {
        DialogFactory.showMessage(message, context)
    }

    override fun showMessageWithTitle(title: String, message: String) {
        val okButtonText = context.getString(R.string.ok)
        DialogFactory.getInfoDialog(context, title, message, okButtonText).show()
    }

    override fun showError(error: Throwable) {
        // An exception without a message is shown as an empty string.
        showError(error.message ?: "")
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showMessage(errorMessage, context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        // Clearing the timers first means no hide fires after detach; cards already on screen keep
        // their current state.
        translationEventsDisposable?.dispose()
        hideTimerDisposable.clear()
        presenter.detachView()
        super.onDetachedFromWindow()
    }
}
