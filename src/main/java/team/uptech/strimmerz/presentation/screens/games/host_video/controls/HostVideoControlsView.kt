/*
 * A ConstraintLayout overlay that draws the host-video controls from VideoControlsProps and hands
 * user input to an injected presenter as Rx streams. render records the visible flag in a
 * BehaviorSubject, fades each control in or out only when its current visibility differs from the
 * target, and slides the menu down or up. attach and detach connect the presenter only if
 * injection ran, since the in-game component can be null. hide() feeds a PublishSubject that the
 * presenter reads through hideClicks. Setting orientation swaps the switch icon, its bottom margin
 * and the corner radius.
 */
package team.uptech.strimmerz.presentation.screens.games.host_video.controls

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator

import carbon.widget.ConstraintLayout

import com.jakewharton.rxbinding2.internal.VoidToUnit
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import kotlinx.android.synthetic.main.video_controls_view.view.*

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.screens.games.metabar.DefaultGameHeaderProps
import team.uptech.strimmerz.presentation.screens.games.metabar.DefaultGameHeaderView
import team.uptech.strimmerz.utils.DialogFactory

class HostVideoControlsView : ConstraintLayout, HostVideoControlsViewInterface {
    @Inject
    protected lateinit var presenter: HostVideoControlsPresenter
    /**
     * Seeded with false so that visible() and visibilityChanges() have a value before the first
     * render.
     */
    private val visibilityChanges = BehaviorSubject.createDefault(false)
    private val hideEvents = PublishSubject.create<Unit>()

    /**
     * The icon shows the orientation to switch to. Portrait uses a 15dp bottom margin and a 10dp
     * corner radius, landscape uses 35dp and square corners.
     */
    var orientation: Orientation = Orientation.PORTRAIT
        set(value) {
            field = value
            if (field == Orientation.PORTRAIT) {
                switchOrientationIV.setImageResource(R.drawable.ic_orientation_landscape)
            } else {
                switchOrientationIV.setImageResource(R.drawable.ic_orientation_portrait)
            }
            val margin = if (field == Orientation.PORTRAIT) context.dip(15) else context.dip(35)
            // Assigning layoutParams back, not only mutating them, makes the view request a new
            // layout so the new margin takes effect.
            switchOrientationIV.layoutParams =
                    (switchOrientationIV.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        setMargins(leftMargin, topMargin, rightMargin, margin)
                    }
            cornerRadius = if (field == Orientation.PORTRAIT) context.dip(10).toFloat() else 0F
        }


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(
            context,
            attrs,
            defStyleAttr
    )

    /**
     * Inflation comes before injection. If inGameComponent is null, presenter stays uninitialised,
     * which attach and detach check for.
     */
    init {
        View.inflate(context, R.layout.video_controls_view, this)
        StrimmerzApplication.diContainer.inGameComponent?.inject(
                this)
    }

    override fun render(props: VideoControlsProps) {
        visibilityChanges.onNext(props.visible)

        // listOfNotNull drops views already in their target state, so only real transitions
        // animate, all starting together. For example, the header shows only when headerEnabled
        // and visible are true and menuShown is false.
        listOfNotNull(
                fadeVisibilityAnimator(props.visible, moreIV),
                fadeVisibilityAnimator(props.visible && !props.menuShown, switchOrientationIV),
                fadeVisibilityAnimator(props.overlayShown, darkenedBackground),
                fadeVisibilityAnimator(
                        props.headerEnabled && props.visible && !props.menuShown,
                        header
                ),
                fadeVisibilityAnimator(props.headerEnabled && props.overlayShown, topGradientView),
                fadeVisibilityAnimator(
                        props.headerEnabled && props.overlayShown,
                        bottomGradientView
                )
        ).forEach { it.start() }

        // The visibility check keeps repeated renders with the menu open from restarting the
        // slide. The menu is placed one menu height above its spot and then animated down to 0.
        if (props.menuShown) {
            if (menuView.visibility != View.VISIBLE) {
                menuView.translationY = -context.resources.getDimension(R.dimen.video_controls_menu_view_height)
                menuView.visibility = View.VISIBLE
                menuView.animate()
                        .translationY(0F)
                        .start()
            }

            // The more icon is tinted black while the menu is open and white otherwise.
            moreIV.setColorFilter(Color.BLACK)
        } else {
            if (menuView.visibility != View.GONE) {
                menuView.translationY = 0F
                // The menu slides up by its measured height and becomes GONE only when the
                // animation ends.
                menuView.animate()
                        .translationY(-menuView.measuredHeight.toFloat())
                        .withEndAction { menuView.visibility = View.GONE }
                        .start()
            }
            moreIV.setColorFilter(Color.WHITE)
        }
    }

    fun renderHeaderProps(props: DefaultGameHeaderProps) {
        header.renderHeaderProps(props)
    }

    /**
     * Returns null when no change is needed. With visibility true and the view already VISIBLE,
     * nothing animates. With visibility false and the view INVISIBLE, it still fades out, because
     * only GONE counts as hidden.
     */
    private fun fadeVisibilityAnimator(
            visibility: Boolean,
            view: View
    ): ViewPropertyAnimator? =
            when {
                visibility && view.visibility != View.VISIBLE -> fadeInAnimator(view)
                !visibility && view.visibility != View.GONE -> fadeOutAnimator(view)
                else -> null
            }

    private fun fadeInAnimator(view: View) = fadeAnimatorForView(
            view = view,
            startAlpha = 0F,
            endAlpha = 1F,
            startListener = { view.visibility = View.VISIBLE }
    )


    private fun fadeOutAnimator(view: View) = fadeAnimatorForView(
            view = view,
            startAlpha = 1F,
            endAlpha = 0F,
            endListener = { view.visibility = View.GONE }
    )

    /**
     * Alpha is set before animating, so a fade always starts from exactly 0 or 1. Fade-in makes
     * the view VISIBLE at the start, and fade-out sets GONE at the end.
     */
    private fun fadeAnimatorForView(
            view: View,
            startAlpha: Float,
            endAlpha: Float,
            startListener: (() -> Unit)? = null,
            endListener: (() -> Unit)? = null
    ): ViewPropertyAnimator {
        view.alpha = startAlpha
        return view.animate()
                .alpha(endAlpha)
                .withStartAction(startListener)
                .withEndAction(endListener)
    }

    /**
     * Nothing here changes views; the presenter receives this through hideClicks and decides.
     */
    fun hide() {
        hideEvents.onNext(Unit)
    }

    fun attach() {
        if (::presenter.isInitialized) {
            presenter.attachView(this)
        }
    }

    fun detach() {
        if (::presenter.isInitialized) {
            presenter.detachSpecificView(this)
        }
    }

    override fun menuItemClicks(): Observable<MenuItem> = menuView.menuItemClicks()
    override fun menuClicks(): Observable<Unit> = RxView.clicks(moreIV).map(VoidToUnit)

    override fun toggleVisibilityClicks(): Observable<Unit> {
        return RxView.clicks(clickableOverlay).map(VoidToUnit)
    }

    override fun currentOrientation(): Orientation = orientation

    override fun showMessage(message: String) {
        DialogFactory.showMessage(message, context)
    }

    override fun showMessageWithTitle(title: String, message: String) {
        DialogFactory.getInfoDialog(context, title, message, context.getString(R.string.ok)).show()
    }

    override fun showError(error: Throwable) {
        showError(error.message ?: "")
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showMessage(errorMessage, context)
    }

    fun orientationChangeClicks(): Observable<Unit> = RxView.clicks(switchOrientationIV).map(VoidToUnit)
    /**
     * distinctUntilChanged drops repeated renders that carry the same visible flag.
     */
    fun visibilityChanges(): Observable<Boolean> = visibilityChanges.distinctUntilChanged()
    fun visible() = visibilityChanges.value ?: false
    override fun hideClicks(): Observable<Unit> = hideEvents
}
