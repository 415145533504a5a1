/*
 * Stacks a rounded, cropped background under two alternative headers, a default game header and a
 * custom meta bar, and shows exactly one of them at a time. The presenter is injected when the
 * view is built. attach() hands this view to the presenter, which then calls render with a mode
 * and both sets of props. Only the header for that mode is visible, and the background always uses
 * the background from that mode's props. detach() drops the view and stops the updates.
 */
package team.uptech.strimmerz.presentation.screens.games.metabar

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import javax.inject.Inject
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.widget.CroppedHeaderBgView

/**
 * All three constructors do the same setup: inject, lay out the three children, add them, and make
 * the container clickable.
 */
class MetaBarContainerView : FrameLayout, MetaBarContainerInterface {

    @Inject
    protected lateinit var presenter: MetaBarPresenter

    /**
     * These property initializers run after the super constructor and before each constructor
     * body, so context is already available and the children exist when the bodies configure them.
     */
    private val defaultHeader = DefaultGameHeaderView(context)
    private val metaBar = MetaBar(context)
    private val croppedBackground = CroppedHeaderBgView(context)

    /**
     * Converts 20 dp to pixels: at density 2.0 this is 40 px for the headers, and BOTTOM_PADDING/2
     * gives 20 px for the background.
     */
    private val BOTTOM_PADDING = context.dip(20)
    constructor(context: Context) : super(context) {
        // If inGameComponent is null, injection is skipped and the lateinit presenter stays unset,
        // so attach() or detach() would then throw.
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)

        defaultHeader.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        defaultHeader.setPadding(0, 0, 0, BOTTOM_PADDING)

        metaBar.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        metaBar.setPadding(0, 0, 0, BOTTOM_PADDING)

        croppedBackground.cornerRadius = resources.getDimension(R.dimen.main_host_video_radius)
        croppedBackground.setPadding(0, 0, 0, BOTTOM_PADDING/2)
        croppedBackground.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Adding the background first draws it beneath both headers, since a FrameLayout draws its
        // children in the order they were added.
        addView(croppedBackground)
        addView(defaultHeader)
        addView(metaBar)

        // A clickable view consumes the touches that land on it, so taps on the header do not fall
        // through to views beneath it.
        isClickable = true
        isFocusable = true
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)

        defaultHeader.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        defaultHeader.setPadding(0, 0, 0, BOTTOM_PADDING)

        metaBar.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        metaBar.setPadding(0, 0, 0, BOTTOM_PADDING)

        croppedBackground.cornerRadius = resources.getDimension(R.dimen.main_host_video_radius)
        croppedBackground.setPadding(0, 0, 0, BOTTOM_PADDING/2)
        croppedBackground.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        addView(croppedBackground)
        addView(defaultHeader)
        addView(metaBar)

        isClickable = true
        isFocusable = true
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)

        defaultHeader.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        defaultHeader.setPadding(0, 0, 0, BOTTOM_PADDING)

        metaBar.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        metaBar.setPadding(0, 0, 0, BOTTOM_PADDING)

        croppedBackground.cornerRadius = resources.getDimension(R.dimen.main_host_video_radius)
        croppedBackground.setPadding(0, 0, 0, BOTTOM_PADDING/2)
        croppedBackground.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        addView(croppedBackground)
        addView(defaultHeader)
        addView(metaBar)

        isClickable = true
        isFocusable = true
    }

    /**
     * In DEFAULT mode metaBarProps is ignored, and in CUSTOM mode defaultProps is ignored; the
     * background follows whichever props are active.
     */
    override fun render(mode: Mode, metaBarProps: MetaBarProps, defaultProps: DefaultGameHeaderProps) {
        when (mode) {
            Mode.DEFAULT -> {
                // GONE rather than INVISIBLE, so the hidden header is neither measured nor drawn.
                metaBar.visibility = GONE
                defaultHeader.visibility = VISIBLE
                defaultHeader.renderHeaderProps(defaultProps)
                croppedBackground.setCroppedBackground(defaultProps.background)
            }
            Mode.CUSTOM -> {
                metaBar.visibility = VISIBLE
                defaultHeader.visibility = GONE
                metaBar.render(metaBarProps)
                croppedBackground.setCroppedBackground(metaBarProps.background)
            }
        }
    }

    /**
     * Must run only after injection succeeded; each call starts a new subscription in the
     * presenter, so pair it with detach().
     */
    fun attach() = presenter.attachView(this)

    fun detach() = presenter.detachView()
}
