/*
 * Shows a horizontal pager of section lists with a tab strip, an optional header (title and back
 * button) and two stacked background image views that blend while the user swipes between pages.
 * displayData stores the props, fills the inner adapter, replaces the tabs with custom views and
 * jumps to the selected page. After that, the tab and pager listeners update the backgrounds,
 * report header and footer themes to the outside listeners, and start or stop each page's list.
 * The adapter keeps one SectionsListView per position and reports clicks, tab selections and
 * scroll-end events through PublishSubjects exposed as Observables. Measuring and layout are
 * custom: the pager sits at the bottom, the tabs above it and the header above them, and when any
 * page has chat, keyboard changes slide the pager and tabs up.
 */
package team.uptech.strimmerz.presentation.screens.template_list_screen

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getDrawable
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputEditText
import io.fabric.sdk.android.services.common.CommonUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.template_list_screen_layout.view.*
import kotlin.math.abs
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.game.flow.AppLifecycleEvent
import team.uptech.strimmerz.domain.home.model.PageView
import team.uptech.strimmerz.domain.home.model.Theme
import team.uptech.strimmerz.presentation.screens.games.interaction.BottomMarginMode
import team.uptech.strimmerz.presentation.screens.games.interaction.ViewWithCustomKeyboardAnimation
import team.uptech.strimmerz.presentation.screens.lobby.props.TemplateListProps
import team.uptech.strimmerz.presentation.screens.template_list_screen.model.ScrollEndEvent
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData
import team.uptech.strimmerz.presentation.templates.section_list.SectionsListView
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.FitXY
import team.uptech.strimmerz.utils.loadAny
import team.uptech.strimmerz.utils.logError
import team.uptech.strimmerz.utils.setColorAlpha

class TemplateListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), ViewWithCustomKeyboardAnimation {
    /**
     * Called with the header themes of the two pages being swiped between and the swipe fraction,
     * from 0 to 1. displayData calls it with the same theme on both sides and a ratio of 1.
     */
    var headerThemeUpdatesListener: ((from: Theme.Header, to: Theme.Header, ratio: Float) -> Unit)? =
        null
    var navBarThemeUpdatesListener: ((from: Theme.Footer, to: Theme.Footer, ratio: Float) -> Unit)? =
        null
    /**
     * Set by displayData and read by position in instantiateItem 200 ms after a page is created.
     * It needs one entry per page, and displayData must run before any page is instantiated.
     */
    private lateinit var verticalScrollStates: Array<Parcelable>
    private val templateClicks: PublishSubject<SectionActionData> = PublishSubject.create()
    private val viewSelectionEvents: PublishSubject<Int> = PublishSubject.create()
    private val scrollEndEvents: PublishSubject<ScrollEndEvent> = PublishSubject.create()
    /**
     * keyboardHiddenHeight only ever grows, to the largest measured height. keyboardShownHeight is
     * recomputed on every measure pass.
     */
    private var keyboardHiddenHeight = 0
    private var keyboardShownHeight = 0
    private val CHAT_HEIGHT_WITH_KEYBOARD =
        resources.getDimension(R.dimen.chat_with_keyboard_height).toInt()
    /**
     * Reused for every touch event to hold the tab strip's hit rectangle, so no Rect is allocated
     * per event.
     */
    private val rectForChildClicks = Rect()

    /**
     * When true, the pager gets exactly the height left after the header and tabs. When false, it
     * gets that height only as an upper bound and may be shorter.
     */
    var isFullScreen: Boolean = true

    /**
     * Each click on a template inside any page is pushed into templateClicks.
     */
    private val pagerAdapter: TemplateListPagerAdapter =
        TemplateListPagerAdapter(context) { templateClicks.onNext(it) }

    private var lifecycleDisposable: Disposable? = null

    init {
        View.inflate(context, R.layout.template_list_screen_layout, this)
        // setupWithViewPager makes one plain tab per adapter page and rebuilds them whenever the
        // adapter changes. displayData therefore sets custom tab views only after setItems.
        tabsLayout.setupWithViewPager(pager)
        tabsLayout.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            // Only the tab that was left gets the fixed unselected styling here. The theme-based
            // styling is applied in onTabSelected.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val position = tab.position
                val tabView: TabLayout.Tab? = tabsLayout.getTabAt(position)
                val view = tabView?.customView
                view?.also { setTabSelected(it, false) }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // The position is emitted before any styling. Each page in the adapter listens for
                // it and stops its list from scrolling.
                viewSelectionEvents.onNext(position)
                val tabView: TabLayout.Tab? = tabsLayout.getTabAt(tab.position)
                val view = tabView?.customView
                view?.also {
                    setTabSelected(it, true)
                    // The whole strip is restyled with the newly selected page's category bar
                    // theme, which replaces the fixed styling applied just above.
                    updateTabs(pagerAdapter.items[position].theme.categoryBar, position)
                }
            }
        })
        // Keeps up to five pages on each side of the current one alive, so nearby pages are not
        // destroyed while swiping.
        pager.offscreenPageLimit = 5
        pager.adapter = pagerAdapter
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private val items = pagerAdapter.items

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // positionOffset is 0 when the pager is settled, so this only runs mid-swipe
                // between position and position + 1. In this branch nextPage is always position +
                // 1.
                if (positionOffset > 0) {
                    val nextPage = if (positionOffset > 0) position + 1 else position - 1
                    // For example, an offset of 0.3 leaves the current background at alpha 0.7
                    // while the preloaded one stays fully opaque.
                    updateBackgroundAlpha(positionOffset)
                    val pagesCount = pagerAdapter.items.size - 1
                    // Skips the update when position is the last page, where there is no page
                    // after it.
                    if (nextPage in 0..pagesCount) {
                        updateBackgroundResource(
                            items[position].theme.background,
                            items[nextPage].theme.background
                        )
                        headerThemeUpdatesListener?.invoke(
                            items[position].theme.header,
                            items[nextPage].theme.header,
                            abs(positionOffset),
                        )
                        navBarThemeUpdatesListener?.invoke(
                            items[position].theme.footer,
                            items[nextPage].theme.footer,
                            abs(positionOffset),
                        )
                    }
                }
            }

            // Starts the selected page's list and stops all others. The keyboard is closed when
            // the new page has no chat while some other page does.
            override fun onPageSelected(position: Int) {
                pagerAdapter.onPageStarted(position)

                if (hasChat() && !isCurrentPageChat())
                    CommonUtils.hideKeyboard(context, findViewById<TextInputEditText>(R.id.inputMessageET))
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Whenever the app reaches STARTED, the current page is restarted. Any other lifecycle
        // event stops every page. The subscription lives only while this view is attached.
        lifecycleDisposable = StrimmerzApplication.lifecycleEvents.subscribe({
            if (it == AppLifecycleEvent.STARTED) {
                pagerAdapter.onPageStarted(pager.currentItem)
            } else {
                pagerAdapter.onAllPagesHidden()
            }
        }, { logError(it) })
    }

    override fun onDetachedFromWindow() {
        lifecycleDisposable?.dispose()
        lifecycleDisposable = null
        super.onDetachedFromWindow()
    }

    /**
     * Only a chat page gets a custom margin. For example, a keyboard height of 800,
     * keyboardShownHeight of 600 and bottom of 1800 give 800 + 600 - 1800 = -400.
     */
    override fun bottomMarginForKeyboardMode(keyboardHeight: Int): BottomMarginMode {
        return if (hasChat() && isCurrentPageChat())
            BottomMarginMode.Custom(keyboardHeight + keyboardShownHeight - bottom)
        else
            BottomMarginMode.Default
    }

    /**
     * The current layer shows themeFrom and the preloaded layer shows themeTo. A non-empty asset
     * is loaded with Glide. Otherwise the image is cleared and the view is filled with the theme
     * color at the theme alpha.
     */
    private fun updateBackgroundResource(
        themeFrom: Theme.BackgroundInfo,
        themeTo: Theme.BackgroundInfo
    ) {
        if (themeFrom.asset.isNullOrEmpty().not()) {
            Glide.with(current_background)
                .load(themeFrom.asset)
                .into(current_background)
        } else {
            current_background.setImageResource(0)
            current_background.setBackgroundColor(Color.parseColor(themeFrom.color).setColorAlpha(themeFrom.alpha))
        }

        if (themeTo.asset.isNullOrEmpty().not()) {
            Glide.with(preloaded_background)
                .load(themeTo.asset)
                .into(preloaded_background)
        } else {
            preloaded_background.setImageResource(0)
            preloaded_background.setBackgroundColor(
                Color.parseColor(themeTo.color)
                    .setColorAlpha(themeTo.alpha)
            )
        }
    }

    /**
     * Only the current layer changes alpha, falling as the swipe offset rises. The preloaded layer
     * is reset to fully opaque on every call.
     */
    private fun updateBackgroundAlpha(offset: Float) {
        preloaded_background.alpha = 1f
        current_background.alpha = (1 - offset)
    }

    /**
     * The index runs from 0 to items.size inclusive. Any index with no tab, or a tab with no
     * custom view, gives null and is skipped.
     */
    private fun updateTabs(theme: Theme.CategoryBar, selectedPosition: Int) {
        val lastPage = pagerAdapter.items.size
        for (position in 0..lastPage) {
            val tabView: TabLayout.Tab? = tabsLayout.getTabAt(position)
            val view = tabView?.customView
            if (view != null) {
                setTabTheming(view, theme, position == selectedPosition)
            }
        }
    }

    /**
     * True if at least one page has chat. Every keyboard-related path checks this first.
     */
    internal fun hasChat() = pagerAdapter.items.any { it.hasChat() }

    /**
     * Returns false when the pager index has no item, for example before any items are set.
     */
    private fun isCurrentPageChat() = pagerAdapter.items.getOrNull(pager.currentItem)?.hasChat()
        ?: false

    /**
     * Reports the keyboard as shown only when both this view's translationY and the pager's
     * translationY are nonzero. This class never sets its own translationY.
     */
    private fun keyboardShown(): Boolean {
        if (hasChat() && translationY != 0f && pager.translationY != 0f) {
            return true
        }
        return false
    }

    /**
     * The pages adjust first through a merged Completable, and the pager and tab animations run
     * only after all of them complete. Nothing happens until the caller subscribes.
     */
    fun handleKeyboardHeight(height: Int) = pagerAdapter.handleKeyboardHeight(height)
        .andThen(Completable.fromAction {

            // A height of 0 or less is treated as the keyboard being hidden.
            val keyboardShown = height > 0
            if (hasChat()) {
                if (keyboardShown) {
                    // For example, with bottom 1800, keyboardShownHeight 600 and bottomPadding
                    // 100, the pager moves to translationY -1100. When the animation ends it gets
                    // a top padding of 1100, so its content stays in the visible band.
                    pager.animate()
                        .translationY(-(bottom - keyboardShownHeight).toFloat() + pagerAdapter.bottomPadding)
                        .withEndAction {
                            pager.setPadding(0, bottom - keyboardShownHeight - pagerAdapter.bottomPadding, 0, 0)
                        }
                        .start()
                    // The tabs slide up by their own measured height so they move out with the
                    // pager. Hidden tabs are left alone.
                    if (tabsLayout.visibility != View.GONE)
                        tabsLayout.animate()
                            .translationY(-tabsLayout.measuredHeight.toFloat())
                            .start()


                } else {
                    // The top padding is cleared when the return animation starts, so the content
                    // is back in place while the pager slides down to 0.
                    pager.animate()
                        .translationY(0f)
                        .withStartAction {
                            pager.setPadding(0, 0, 0, 0)
                        }
                        .start()
                    if (tabsLayout.visibility != View.GONE)
                        tabsLayout.animate()
                            .translationY(0f)
                            .start()
                }
            }
        })

    fun setBottomPadding(newPadding: Int) {
        pagerAdapter.setPagesBottomPadding(newPadding)
    }

    fun templateClicks(): Observable<SectionActionData> {
        return templateClicks
    }

    /**
     * Order matters: the scroll states are stored first because instantiateItem reads them, and
     * the adapter gets its items before the tabs are rebuilt with custom views.
     */
    fun displayData(content: TemplateListProps) {
        verticalScrollStates = content.scrollStates
        // A null asset becomes an empty string so the preload list has one entry per page.
        val backgroundAssets = content.views.map { it.theme.background.asset ?: "" }
        preloadBackgroundAssets(backgroundAssets)
        val selectedViewPosition = content.selectedViewPosition
        if (content.views.isNotEmpty()) {
            // selectedViewPosition must be a valid index whenever views is non-empty, or this
            // lookup throws.
            val selectedViewTheme = content.views[selectedViewPosition].theme

            // Posted, so it runs after this method returns. It puts the selected page's background
            // on both layers.
            current_background.post { updateBackgroundResource(selectedViewTheme.background, selectedViewTheme.background) }

            headerThemeUpdatesListener?.invoke(
                selectedViewTheme.header,
                selectedViewTheme.header,
                1f
            )
            navBarThemeUpdatesListener?.invoke(
                selectedViewTheme.footer,
                selectedViewTheme.footer,
                1f
            )
        }
        // Notifying the adapter also makes the tab strip rebuild its tabs, so the custom views set
        // below go onto these new tabs.
        pagerAdapter.setItems(content.views)


        // Posted so the pager has taken the new page count before jumping. The jump is not
        // animated.
        pager.post { pager.setCurrentItem(selectedViewPosition, false)  }
        // The one-second delay gives instantiateItem time to create the page views. onPageStarted
        // only acts on views that already exist.
        if (selectedViewPosition >= 0)
            pager.postDelayed({
                pagerAdapter.onPageStarted(selectedViewPosition)
            }, 1000L)
        content.views.forEachIndexed { index, pageView ->
            val customTab = LayoutInflater
                .from(context)
                .inflate(R.layout.single_tab_layout, null)
            val text = customTab.findViewById<CustomFontTextView>(R.id.tabText)
            text.text = pageView.title
            tabsLayout.getTabAt(index)?.customView = customTab
            if (index == content.selectedViewPosition) {
                tabsLayout.getTabAt(index)?.customView?.let {
                    setTabSelected(it, true)
                }
            }
            // Every tab is themed with the selected page's category bar theme. Only the tab at the
            // selected index is styled as selected.
            setTabTheming(customTab, pagerAdapter.items[selectedViewPosition].theme.categoryBar, index == content.selectedViewPosition)
        }

        // With a single page the tab strip is hidden. It then takes no height in onMeasure and is
        // skipped in onLayout.
        tabsLayout.visibility = if (content.views.size > 1) View.VISIBLE else View.GONE

        // The title and the back button are shown or hidden together by enableGenericHeader. The
        // label may be null.
        pageTitle.visibility = if (content.enableGenericHeader) {
            pageTitle.text = content.headerProps?.headerLabel
            View.VISIBLE
        } else {
            View.GONE
        }
        backButton.visibility = if (content.enableGenericHeader) {
            pageTitle.text = content.headerProps?.headerLabel
            View.VISIBLE
        } else {
            View.GONE
        }
        // Paints the first page's background onto the current layer with the FitXY transform. A
        // null asset falls back to the theme color with no alpha applied.
        if (content.views.isNotEmpty()) {
            val background = content.views[0].theme.background
            val backgroundAsset = background.asset
            if (backgroundAsset == null || Glide.with(current_background)
                    .loadAny(backgroundAsset).apply(RequestOptions().transform(FitXY()))
                    .into(current_background) == null
            ) {
                current_background.setImageResource(0)
                current_background.setBackgroundColor(Color.parseColor(background.color))
            }
        }
    }

    /**
     * Warms Glide's cache for each asset with the CenterCrop transform, keyed by the asset string
     * and disk-caching the transformed resource. Empty strings are passed through as well.
     */
    private fun preloadBackgroundAssets(backgroundAssets: List<String>) {
        backgroundAssets.forEach {
            Glide.with(this)
                .loadAny(it).apply(
                    RequestOptions().transform(CenterCrop())
                        .signature(ObjectKey(it))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

                )
                .preload()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // As named, constrainedVerticalSpec is built from the width and
        // constrainedHeightMeasureSpec from the height, both as upper bounds.
        val constrainedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)
        val constrainedVerticalSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST)
        val exactHorizontalSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY)
        val exactVerticalSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY)

        // Both background layers are measured to the full given width and height.
        current_background.measure(exactHorizontalSpec, exactVerticalSpec)
        preloaded_background.measure(exactHorizontalSpec, exactVerticalSpec)

        if (tabsLayout.visibility != View.GONE)
            tabsLayout.measure(constrainedVerticalSpec, constrainedHeightMeasureSpec)
        pageTitle.measure(constrainedVerticalSpec, constrainedHeightMeasureSpec)
        backButton.measure(constrainedVerticalSpec, constrainedHeightMeasureSpec)

        // The header counts only when both the back button and the title are visible. Its height
        // is the taller of the two, each including its vertical margins.
        val headerHeight =
            if (backButton.visibility == View.GONE || pageTitle.visibility == View.GONE)
                0
            else {
                val backButtonMargins =
                    (backButton.layoutParams as? MarginLayoutParams)?.let { it.topMargin + it.bottomMargin } ?: 0
                val pageTitleMargins =
                    (pageTitle.layoutParams as? MarginLayoutParams)?.let { it.topMargin + it.bottomMargin } ?: 0
                Math.max(
                    backButton.measuredHeight + backButtonMargins,
                    pageTitle.measuredHeight + pageTitleMargins
                )
            }

        // The tab strip's height, including its vertical margins, counts only when the strip is
        // not GONE.
        val rowsHeight =
            if (tabsLayout.visibility == View.GONE)
                0 else
                tabsLayout.measuredHeight + ((tabsLayout.layoutParams as? MarginLayoutParams)?.let { it.topMargin + it.bottomMargin } ?: 0)

        // The pager gets what remains. For example, 2000 of height minus a 150 header and 100 of
        // tabs leaves 1750.
        val exactVerticalSize = MeasureSpec.getSize(heightMeasureSpec) - headerHeight - rowsHeight
        if (isFullScreen) {
            pager.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(exactVerticalSize, MeasureSpec.EXACTLY))
        } else {
            pager.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(exactVerticalSize, MeasureSpec.AT_MOST))
        }
        // This view's height is the sum of the three parts, so it can be less than the given
        // height when the pager is not full screen.
        val resolvedHeight = rowsHeight + headerHeight + pager.measuredHeight

        setMeasuredDimension(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(resolvedHeight, MeasureSpec.EXACTLY)
        )
        // Remembers the largest height measured so far.
        if (keyboardHiddenHeight < measuredHeight)
            keyboardHiddenHeight = measuredHeight
        // The height used while the keyboard is up is the chat dimension plus the current header
        // height. It feeds the keyboard translation and the custom margin.
        keyboardShownHeight = CHAT_HEIGHT_WITH_KEYBOARD + headerHeight
    }

    /**
     * Children are placed from the bottom up: the backgrounds fill the view, the pager ends at the
     * bottom edge, the tabs sit above the pager and the header sits above the tabs.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        current_background.layout(0, 0, measuredWidth, measuredHeight)
        preloaded_background.layout(0, 0, measuredWidth, measuredHeight)

        val pagerLP = (pager.layoutParams as? MarginLayoutParams)
        val pagerBottomLPMargin = pagerLP?.bottomMargin ?: 0
        // The pager's bottom is the view's bottom. Its bottom margin only moves its top up, so the
        // pager's own frame still reaches the edge.
        pager.layout(
            0,
            measuredHeight - (pagerBottomLPMargin + pager.measuredHeight),
            measuredWidth,
            measuredHeight
        )

        if (tabsLayout.visibility != View.GONE) {

            val tabsLayoutLP = (tabsLayout.layoutParams as? MarginLayoutParams)
            val tabsLayoutBottomLPMargin = tabsLayoutLP?.bottomMargin ?: 0
            val tabsLayoutHorizontalLPMargin =
                tabsLayoutLP?.let { it.leftMargin + it.rightMargin } ?: 0
            // The tab strip starts at x = 0 with its bottom at the pager's top. Its width is its
            // measured width plus both horizontal margins.
            tabsLayout.layout(
                0,
                pager.top - (tabsLayoutBottomLPMargin + tabsLayout.measuredHeight),
                tabsLayoutHorizontalLPMargin + tabsLayout.measuredWidth,
                pager.top
            )
        }


        // The line the header must sit above: the top of the tab strip minus its top margin, or
        // the pager's top minus its top margin when the tabs are hidden.
        val bottomHeaderLine =
            if (tabsLayout.visibility != View.GONE)
                tabsLayout.top - ((tabsLayout.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)
            else
                pager.top - ((pager.layoutParams as? MarginLayoutParams)?.topMargin ?: 0)

        // Same rule as in onMeasure: the header is placed only when both of its views are visible.
        if (pageTitle.visibility != View.GONE && backButton.visibility != View.GONE)
            layoutHeader(bottomHeaderLine)
    }

    private fun layoutHeader(
        bottomHeaderLine: Int
    ) {
        layoutPageTitle(bottomHeaderLine)
        layoutBackButton()
    }

    private fun layoutPageTitle(bottomHeaderLine: Int) {
        val pageTitleLPBottomMargin =
            (pageTitle.layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
        val pageTitleLPLeftMargin = (pageTitle.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
        val pageTitleLPRightMargin =
            (pageTitle.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0

        // Centers the title horizontally, with each side's margin widening its frame. For example,
        // width 1080, title 400 and no margins give 340 to 740.
        val pageTitleLeft = (measuredWidth / 2) - (pageTitle.measuredWidth / 2 + pageTitleLPLeftMargin)
        val pageTitleRight = (measuredWidth / 2) + (pageTitle.measuredWidth / 2 + pageTitleLPRightMargin)
        val pageTitleBottom =
            bottomHeaderLine - pageTitleLPBottomMargin
        val pageTitleTop =
            pageTitleBottom - pageTitle.measuredHeight
        pageTitle.layout(pageTitleLeft, pageTitleTop, pageTitleRight, pageTitleBottom)
    }

    private fun layoutBackButton() {
        val backButtonLeft =
            (backButton.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
        val backButtonRight = backButtonLeft + backButton.measuredWidth
        val backButtonBottom =
            pageTitle.bottom - (pageTitle.measuredHeight - backButton.measuredHeight) / 2
        val backButtonTop =
            backButtonBottom - backButton.measuredHeight
        backButton.layout(backButtonLeft, backButtonTop, backButtonRight, backButtonBottom)
    }

    /**
     * The font always comes from the theme. Text color, text alpha and background tint come from
     * the selected or unselected part of the theme, with literal fallback colors and alpha 1 when
     * a part is null. The tint is applied with SRC_ATOP.
     */
    private fun setTabTheming(tabView: View, theme: Theme.CategoryBar, selected: Boolean) {
        tabView.findViewById<CustomFontTextView>(R.id.tabText).setFont(theme.font)

        if (selected) {
            tabView.findViewById<CustomFontTextView>(R.id.tabText).also {
                it.setTextColor(
                    Color.parseColor(
                        theme.selected.text?.color ?: "#000000"
                    )
                )
                it.alpha = theme.selected.text?.alpha ?: 1f
            }
            tabView.background = getDrawable(context, R.drawable.selected_single_tab_layout_item_bg)?.also {
                it.setColorFilter(
                    Color.parseColor(theme.selected.background?.color ?: "#EFEFEF").setColorAlpha(theme.selected.background?.alpha ?: 1f),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        } else {
            tabView.findViewById<CustomFontTextView>(R.id.tabText).also {
                it.setTextColor(
                    Color.parseColor(
                        theme.unselected.text?.color ?: "#000000"
                    )
                )
                it.alpha = theme.unselected.text?.alpha ?: 1f
            }
            tabView.background = getDrawable(context, R.drawable.unselected_single_tab_layout)?.also {
                it.setColorFilter(
                    Color.parseColor(
                        theme.unselected.background?.color ?: "#00000000"
                    ).setColorAlpha(theme.unselected.background?.alpha ?: 1f),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        }
    }

    /**
     * Uses fixed resource colors and drawables rather than the theme. When a tab is selected,
     * updateTabs then overwrites this with theme styling.
     */
    private fun setTabSelected(tabView: View, selected: Boolean) {
        if (selected) {
            tabView.findViewById<CustomFontTextView>(R.id.tabText)
                .setTextColor(ContextCompat.getColor(context, R.color.grey_333333))
            tabView.background = getDrawable(context, R.drawable.selected_single_tab_layout_item_bg)
        } else {
            tabView.findViewById<CustomFontTextView>(R.id.tabText)
                .setTextColor(ContextCompat.getColor(context, R.color.tabUnselectedColor))
            tabView.background = getDrawable(context, R.drawable.unselected_single_tab_layout)
        }
    }


    fun viewSelections(): Observable<Int> = viewSelectionEvents

    fun scrollEndEvents(): Observable<ScrollEndEvent> = scrollEndEvents

    /**
     * Inner, so it can read verticalScrollStates and push into viewSelectionEvents and
     * scrollEndEvents of the enclosing view.
     */
    inner class TemplateListPagerAdapter(
        private val context: Context,
        private val templateClickListener: (SectionActionData) -> Unit

    ) : PagerAdapter() {
        val items = ArrayList<PageView>()
        /**
         * Holds, by page position, the subscription to that page's template clicks. destroyItem
         * disposes it and sets the entry to null.
         */
        val disposableMap = HashMap<Int, Disposable?>()
        private val selectionDisposableMap = HashMap<Int, Disposable?>()
        /**
         * Page views are cached by position and never removed, so a page instantiated again reuses
         * its view. onPageStarted and onAllPagesHidden reach every view ever created.
         */
        private val views = HashMap<Int, SectionsListView>()
        /**
         * Applied to each view when it is instantiated, and pushed to every cached view by
         * setPagesBottomPadding.
         */
        var bottomPadding = 0

        fun setItems(newItems: List<PageView>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun getPageTitle(position: Int): CharSequence {
            return items[position].title
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The scroll listener is added only when the view is first created, so a reused view
            // never gets a second one.
            val isNewView = views[position] == null
            val view = views[position] ?: SectionsListView(context).also { views[position] = it }
            view.setBottomPadding(bottomPadding)
            if (isNewView) view.findViewById<RecyclerView>(R.id.templateListRV).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Each time the list comes to rest, the page position and its layout manager's
                    // saved state are emitted, or an empty Bundle when there is no layout manager.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE)
                        scrollEndEvents.onNext(
                            ScrollEndEvent(
                                position,
                                (view.findViewById<RecyclerView>(R.id.templateListRV).layoutManager?.onSaveInstanceState()
                                    ?: Bundle())
                            )
                        )
                }
            })
            container.addView(view)

            // Any earlier subscription for this position is disposed before a new one is made.
            // Because of distinctUntilChanged, only a change of selected tab stops this list's
            // scrolling.
            selectionDisposableMap[position]?.dispose()
            selectionDisposableMap[position] = viewSelectionEvents
                .distinctUntilChanged()
                .subscribe {
                    view.findViewById<RecyclerView>(R.id.templateListRV).stopScroll()
                }
            // Posted so clicks are wired and the list is filled after the view has been added.
            // items is read at that later moment.
            view.post {
                disposableMap[position] =
                    view.templateClicks().subscribe { templateClickListener(it) }
                view.setListItems(items[position].sections, items[position].theme)
            }
            // After 200 ms the list's scroll position is restored from the stored state for this
            // position.
            view.postDelayed({
                view.findViewById<RecyclerView>(R.id.templateListRV).layoutManager?.onRestoreInstanceState(verticalScrollStates[position])
            }, 200L)

            return view
        }

        /**
         * A PageView maps to the index of the item with the same id, or -1 if there is none. Any
         * other object gives POSITION_NONE, which makes notifyDataSetChanged destroy and re-create
         * that page.
         */
        override fun getItemPosition(item: Any): Int {
            if (item is PageView) {
                items.forEachIndexed { index, pageView ->
                    if (item.id == pageView.id) {
                        return index
                    }
                }
                return -1
            }
            return POSITION_NONE
        }

        /**
         * Disposes both subscriptions for this position and detaches the view. The view itself
         * stays in the cache.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            disposableMap[position]?.dispose()
            disposableMap[position] = null
            selectionDisposableMap[position]?.dispose()
            selectionDisposableMap[position] = null
            container.removeView(`object` as View)
        }

        /**
         * Starts only the view at position and stops every other cached view.
         */
        fun onPageStarted(position: Int) {
            views.forEach {
                if (it.key == position)
                    it.value.onStart()
                else
                    it.value.onStop()
            }
        }

        fun onAllPagesHidden() {
            views.values.forEach {
                it.onStop()
            }
        }

        fun setPagesBottomPadding(newPadding: Int) {
            bottomPadding = newPadding
            views.values.forEach {
                it.setBottomPadding(newPadding)
            }
        }

        /**
         * Positions with no view yet complete at once. The merged Completable completes when all
         * pages finish and fails if any one fails.
         */
        fun handleKeyboardHeight(height: Int): Completable {
            return Completable.merge(
                items.indices.map { views[it]?.handleKeyboardHeight(height) ?: Completable.complete() }
            )
        }
    }

    /**
     * Children added without layout params get margin params, so the MarginLayoutParams casts in
     * measure and layout succeed.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    /**
     * While the keyboard is shown, touches on the tab strip are taken from the tabs and handled in
     * onTouchEvent instead.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        tabsLayout.getHitRect(rectForChildClicks)
        if (rectForChildClicks.contains(ev.x.toInt(), ev.y.toInt()) && keyboardShown()) {
            return true
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        tabsLayout.getHitRect(rectForChildClicks)
        // A touch that ends on the tab strip while the keyboard is shown hides the keyboard.
        // Returning true on ACTION_DOWN keeps the rest of the gesture coming here, and touches
        // outside the strip are declined.
        if (rectForChildClicks.contains(event.x.toInt(), event.y.toInt()) && keyboardShown()) {
            if (event.action == MotionEvent.ACTION_UP) {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .hideSoftInputFromWindow(windowToken, 0)
            }
            return super.onTouchEvent(event) || event.action == MotionEvent.ACTION_DOWN
        }
        return false
    }
}
