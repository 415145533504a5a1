/*
 * Hosts the in/out round screen and its round result panel, and moves one media player's video
 * surface between them. The injected presenter drives this view as an IONavigator only between
 * show, which attaches it, and hide, which detaches it. initSurfaceViews must run before the video
 * and result methods, because they use the lateinit result host view it creates. Round results
 * replace the IO view and can slide up from below the screen.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import javax.inject.Inject

import kotlinx.android.synthetic.main.io_view_container.view.*

import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.game.flow.model.Round
import team.uptech.strimmerz.presentation.screens.games.round.RoundView
import team.uptech.strimmerz.utils.UIUtils

class IOViewContainer : RoundView, IONavigator {
    /**
     * Hands the media player to the IO view and puts a new video view from the player holder into
     * the result panel, so video can later play in either place.
     */
    override fun initSurfaceViews() {
        ioView.setMediaPlayer(mediaPlayerHolder)
        roundResultHostView = mediaPlayerHolder.createVideoView(context, true)
        roundResultView.replaceMediaPlayerView(roundResultHostView)
    }

    /**
     * The video follows whichever panel is showing: inside the IO view while it is visible,
     * otherwise on the result host view with its background.
     */
    override fun showVideo() {
        if (ioView.visibility == View.VISIBLE) {
            roundResultHostView.visibility = View.GONE
            roundResultBg.visibility = View.GONE
            ioView.showVideo()
        } else {
            roundResultHostView.visibility = View.VISIBLE
            mediaPlayerHolder.setVideoView(roundResultHostView)
            ioView.hideVideo()
            roundResultBg.visibility = View.VISIBLE
        }
    }

    override fun hideVideo() {
        ioView.hideVideo()
        roundResultHostView.visibility = View.GONE
    }


    override fun blurIV(): ImageView {
        return ioView.blurIV()
    }

    /**
     * Injected only if the in-game component exists when the view is constructed, so that
     * component must exist before show or hide runs.
     */
    @Inject
    protected lateinit var presenter: IOPresenter


    /**
     * All four constructors do the same two steps: inject dependencies, then inflate the container
     * layout into this view.
     */
    constructor(context: Context?) : super(context) {
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        inflate(getContext(), R.layout.io_view_container, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        inflate(getContext(), R.layout.io_view_container, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        inflate(getContext(), R.layout.io_view_container, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
        inflate(getContext(), R.layout.io_view_container, this)
    }


    override fun show(round: Round) {
        presenter.attachNavigator(this)
        ioView.show(round)
        roundResultView.visibility = View.GONE
    }

    override fun hide() {
        presenter.detachNavigator()
        ioView.hide()
    }

    private lateinit var roundResultHostView:View
    /**
     * Hides the IO view and moves the video onto the result host view before filling the panel
     * with the stats, prize and split amount.
     */
    override fun showRoundResult(usersStats: List<UserRoundStatsVM>, shouldAnimate: Boolean, splitAmount: String, prize: String) {

        ioView.hide()
        ioView.hideVideo()
        roundResultHostView.visibility = View.VISIBLE
        this@IOViewContainer.mediaPlayerHolder.setVideoView(roundResultHostView)
        roundResultView.visibility = View.VISIBLE
        roundResultView.displayData(usersStats, prize, splitAmount)
        roundResultBg.visibility = View.VISIBLE
        if (shouldAnimate) {
            // Places the panel one screen height below its resting place, e.g. 1920 px on a 1920
            // px tall screen, then animates that offset down to 0.
            roundResultView.translationY = UIUtils.screenHeight(context).toFloat()
            UIUtils.animateViewYTranslation(roundResultView, UIUtils.screenHeight(context).toFloat(), 0f, {
                roundResultView.visibility = View.VISIBLE
            })
        } else {
            roundResultView.y = 0f
            roundResultView.visibility = View.VISIBLE
        }
    }

    override fun hideRoundResult() {
        // Slide the result panel off screen and hide it once the animation ends
        UIUtils.animateViewYTranslation(roundResultView, 0f, UIUtils.screenHeight(context).toFloat(), null, {
            roundResultView.visibility = View.GONE
            roundResultBg.visibility = GONE
        })

    }


    override fun moveContentUp(pixelsToMoveUp: Int) {

    }
}
