/*
 * Hosts the landscape game screen: a full-screen video container with video controls and a
 * back-to-show button on top. Each constructor inflates the layout, injects the presenter, and
 * wires the controls' streams into disposables. attach and detach pass the presenter and the
 * controls along, in that order. Whether the back-to-show button appears depends on two things:
 * the flag that arrives through render, and the controls being hidden. Orientation clicks and
 * button taps are handed to the listeners the owner sets.
 */
package team.uptech.strimmerz.presentation.screens.games.landscape

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.game_view_landscape.view.*
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.screens.games.host_video.controls.Orientation
import team.uptech.strimmerz.utils.DialogFactory
import team.uptech.strimmerz.utils.disposedBy
import team.uptech.strimmerz.utils.logError

class LandscapeGameView : ConstraintLayout, LandscapeGameViewInterface {


    /**
     * Invoked on the main thread at most once per 200 ms window of orientation clicks; nothing
     * happens while it is null.
     */
    var backToPortraitListener: (() -> Unit)? = null
    var backToShowListener: (() -> Unit)? = null

    @Inject
    protected lateinit var presenter: LandscapeGamePresenter

    /**
     * Last backToShowEnabled value from render, kept so that later visibility changes of the
     * controls can be combined with it.
     */
    private var shouldShowBackToShow: Boolean = false

    /**
     * The controls' subscriptions, made once in the constructor and released when the screen goes.
     */
    private val disposables = CompositeDisposable()

    constructor(context: Context?) : super(context) {
        View.inflate(context, R.layout.game_view_landscape, this)
        setBackgroundColor(Color.BLACK)
        // attach() needs presenter, so inGameComponent must exist when the view is built; when it
        // is null, injection is skipped.
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        backToShowBtn.setOnClickListener {
            backToShowListener?.invoke()
        }
        // throttleLast emits only the last click in each 200 ms window, so three quick taps give
        // one callback when that window closes.
        videoControlsView.orientationChangeClicks()
            .throttleLast(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    backToPortraitListener?.invoke()
                },
                { error -> logError(this, error) }) disposedBy disposables
        videoControlsView.orientation = Orientation.LANDSCAPE

        // The button is shown only while the controls are hidden and back-to-show is enabled; for
        // example, controls hiding with the flag true emits false and shows the button.
        videoControlsView
            .visibilityChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleBackToShowVisibility(it.not() && shouldShowBackToShow) },
                { error -> logError(this, error) }) disposedBy disposables

        // Returning true consumes every touch on the landscape view; lifting the finger hides the
        // controls.
        landscapeView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                videoControlsView.hide()
            }
            true
        }
    }

    /**
     * Same setup as the one-argument constructor, for inflation from XML.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.game_view_landscape, this)
        setBackgroundColor(Color.BLACK)
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        backToShowBtn.setOnClickListener {
            backToShowListener?.invoke()
        }
        videoControlsView
            .orientationChangeClicks()
            .throttleLast(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { backToPortraitListener?.invoke() },
                { error -> logError(this, error) }) disposedBy disposables

        videoControlsView.orientation = Orientation.LANDSCAPE

        videoControlsView
            .visibilityChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleBackToShowVisibility(it.not() && shouldShowBackToShow) },
                { error -> logError(this, error) }) disposedBy disposables

        landscapeView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                videoControlsView.hide()
            }
            true
        }
    }

    /**
     * Same setup as the other constructors, with a default style attribute.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.game_view_landscape, this)
        setBackgroundColor(Color.BLACK)
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)

        backToShowBtn.setOnClickListener {
            backToShowListener?.invoke()
        }

        videoControlsView
            .orientationChangeClicks()
            .throttleLast(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { backToPortraitListener?.invoke() },
                { error -> logError(this, error) }) disposedBy disposables

        videoControlsView.orientation = Orientation.LANDSCAPE

        videoControlsView
            .visibilityChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleBackToShowVisibility(it.not() && shouldShowBackToShow) },
                { error -> logError(this, error) }) disposedBy disposables
        landscapeView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                videoControlsView.hide()
            }
            true
        }


    }

    /**
     * Clearing releases the orientation and visibility subscriptions before the view leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * The presenter renders as soon as it attaches, so renderHeaderProps reaches the controls
     * before their own attach runs.
     */
    fun attach() {
        presenter.attachView(this)
        videoControlsView.attach()
    }

    fun detach() {
        presenter.detachView()
        videoControlsView.detach()
    }

    /**
     * With the flag true while the controls are visible, the button stays hidden until the
     * controls hide.
     */
    override fun render(props: LandscapeGameProps) {
        shouldShowBackToShow = props.backToShowEnabled

        handleBackToShowVisibility(shouldShowBackToShow && !videoControlsView.visible())

        videoControlsView.renderHeaderProps(props.header)
    }

    /**
     * Fading in starts from alpha 0 only when the button is not yet VISIBLE. During a fade-out the
     * button is still VISIBLE, so a show request takes the else branch. There, cancel stops the
     * fade-out before its end action can set GONE. A repeated hide request during a fade-out
     * restarts it from alpha 1.
     */
    private fun handleBackToShowVisibility(enabled: Boolean) {
        if (enabled) {
            if (backToShowBtn.visibility != View.VISIBLE) {
                backToShowBtn.visibility = View.VISIBLE
                backToShowBtn.alpha = 0f
                backToShowBtn.animate().alpha(1f).start()
            } else {
                backToShowBtn.animate().cancel()
                backToShowBtn.animate().alpha(1f).start()
            }
        } else {
            if (backToShowBtn.visibility != View.GONE) {
                backToShowBtn.alpha = 1f
                backToShowBtn.animate().alpha(0f).withEndAction {
                    backToShowBtn.visibility = View.GONE
                }.start()
            }
        }
    }

    /**
     * The landscape host container takes the given video view.
     */
    fun setVideoView(newView: View) {
        landscapeHostContainer.setVideoView(newView)
    }

    override fun showMessage(message: String) {
        DialogFactory.showMessage(message, context)
    }

    override fun showMessageWithTitle(title: String, message: String) {
        DialogFactory.getInfoDialog(
            context,
            title,
            message,
            context.getString(R.string.ok)
        ).show()
    }

    /**
     * A throwable with no message shows an empty dialog message.
     */
    override fun showError(error: Throwable) {
        showError(error.message ?: "")
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showMessage(errorMessage, context)
    }

}
