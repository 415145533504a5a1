/*
 * Shows an answer as a row of PTAnswerItemView slots, each holding a front text and a back text
 * and able to flip. setNewText rebuilds the row, shrinking the slots when the default size won't
 * fit, then showText fills both texts and flips the slots that just gained a letter. Flips happen
 * either all at once or one per animation interval through a single Rx stream. While that stream
 * is held in sequentialAnimationDisposable, further sequential requests are dropped. The won-round
 * and correct-answer reveals set every back to OPEN and flip each slot in turn.
 */
package team.uptech.strimmerz.presentation.screens.games.round.picture_this.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayerInterface
import team.uptech.strimmerz.utils.logError
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PTAnswerView : LinearLayout {

    companion object {
        /**
         * Multiplies width, height and text size when default-sized slots overflow the row. With a
         * default width of 40 px, that gives 32 px.
         */
        private const val SCALE_FACTOR_FOR_SMALLER_VIEW = 0.8f
    }

    /**
     * These five values are read from resources in each of the three constructors, which differ
     * only in the super call.
     */
    private val ITEM_PADDING: Int
    private val flipAnimationDuration: Long
    private val DEFAULT_ITEM_WIDTH: Int
    private val DEFAULT_ITEM_HEIGHT: Int
    private val DEFAULT_ITEM_TEXT_SIZE: Float

    @Inject
    protected lateinit var soundPlayer: SoundPlayerInterface
    /**
     * Kept in the same order as the child views, so index i here matches index i of every text
     * list passed in.
     */
    private val views = mutableListOf<PTAnswerItemView>()
    private var sequentialAnimationDisposable: Disposable? =
        null
    /**
     * Remembered so that slots rebuilt by setupViewsForText keep the last types given; while null,
     * new slots use CLOSED front and OPEN back.
     */
    private var frontViewType: PTViewType? = null
    private var backViewType: PTViewType? = null

    constructor(context: Context) : super(context) {
        ITEM_PADDING = context.resources.getDimension(R.dimen.pt_answer_item_padding).toInt()
        flipAnimationDuration =
            context.resources.getInteger(R.integer.anim_length).toLong()
        DEFAULT_ITEM_WIDTH = context.resources.getDimension(R.dimen.pt_answer_item_width).toInt()
        DEFAULT_ITEM_HEIGHT = context.resources.getDimension(R.dimen.pt_answer_item_height).toInt()
        DEFAULT_ITEM_TEXT_SIZE = context.resources.getDimension(R.dimen.pt_answer_item_text_size)
        // Injection is skipped when inGameComponent is null, leaving soundPlayer unset.
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ITEM_PADDING = context.resources.getDimension(R.dimen.pt_answer_item_padding).toInt()
        flipAnimationDuration =
            context.resources.getInteger(R.integer.anim_length).toLong()
        DEFAULT_ITEM_WIDTH = context.resources.getDimension(R.dimen.pt_answer_item_width).toInt()
        DEFAULT_ITEM_HEIGHT = context.resources.getDimension(R.dimen.pt_answer_item_height).toInt()
        DEFAULT_ITEM_TEXT_SIZE = context.resources.getDimension(R.dimen.pt_answer_item_text_size)
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        ITEM_PADDING = context.resources.getDimension(R.dimen.pt_answer_item_padding).toInt()
        flipAnimationDuration =
            context.resources.getInteger(R.integer.anim_length).toLong()
        DEFAULT_ITEM_WIDTH = context.resources.getDimension(R.dimen.pt_answer_item_width).toInt()
        DEFAULT_ITEM_HEIGHT = context.resources.getDimension(R.dimen.pt_answer_item_height).toInt()
        DEFAULT_ITEM_TEXT_SIZE = context.resources.getDimension(R.dimen.pt_answer_item_text_size)
        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
    }

    fun getCurrentAnswer(): List<String> = views.map { it.frontText }

    fun setNewText(textFront: List<String>, textBack: List<String>, animateNewLetters: Boolean = true, animateSequentially: Boolean = false) {
        // On mismatched sizes the error is only logged and the row is left as it was.
        if (textFront.size == textBack.size) {
            setupViewsForText(textFront)
            showText(textFront, textBack, animateNewLetters, animateSequentially)
        } else {
            logError(this, IllegalArgumentException("textFront and textBack should be of the same length"))
        }
    }

    fun updateExistingText(textBack: List<String>) {
        // Must match the current slot count, because each slot keeps its own front text and only
        // its back changes.
        if (textBack.size == views.size) {
            showText(views.map { it.frontText }, textBack)
        } else {
            logError(this, IllegalArgumentException("updateExistingText() should be given text of the same length"))
        }
    }

    private fun setupViewsForText(text: List<String>) {
        removeAllViews()
        views.clear()

        val width: Int
        val height: Int
        val textSize: Float

        // n slots plus n-1 gaps are compared with measuredWidth. For example, 5 slots of 40 with
        // padding 4 need 216, so a 200 px row scales down. Before the first measure pass
        // measuredWidth is 0, so any non-empty text gets the smaller size.
        if (text.size * DEFAULT_ITEM_WIDTH + (text.size - 1) * ITEM_PADDING > measuredWidth) {
            width = (DEFAULT_ITEM_WIDTH * SCALE_FACTOR_FOR_SMALLER_VIEW).toInt()
            height = (DEFAULT_ITEM_HEIGHT * SCALE_FACTOR_FOR_SMALLER_VIEW).toInt()
            textSize = DEFAULT_ITEM_TEXT_SIZE * SCALE_FACTOR_FOR_SMALLER_VIEW
        } else {
            width = DEFAULT_ITEM_WIDTH
            height = DEFAULT_ITEM_HEIGHT
            textSize = DEFAULT_ITEM_TEXT_SIZE
        }

        repeat(text.size) {
            val view = PTAnswerItemView(context)
            val params = LayoutParams(width, height)
            view.setTextSize(textSize)
            // The first slot has no left margin, so the row holds exactly n-1 gaps, matching the
            // fit test above.
            if (it != 0) {
                params.setMargins(ITEM_PADDING, 0, 0, 0)
            }
            view.layoutParams = params

            val frontType = frontViewType ?: PTViewType.CLOSED
            val backType = backViewType ?: PTViewType.OPEN
            view.setAppearanceTypes(frontType, backType)
            views.add(view)
            addView(view)
        }
    }

    private fun showText(textFront: List<String>, textBack: List<String>, animateNewLetters: Boolean = true, animateSequentially: Boolean = false) {
        val changedViews = mutableListOf<PTAnswerItemView>()

        // The blank check reads the front text before setFrontText replaces it, so a slot counts
        // as new only if its previous front was blank and its new back is not.
        views.forEachIndexed { i, view ->
            if (view.frontText.isBlank() && textBack[i].isNotBlank() && animateNewLetters) {
                changedViews.add(view)
            }
            view.setBackText(textBack[i])
            view.setFrontText(textFront[i])
        }

        changedViews.forEach {
            it.flipType = PTAnswerItemView.FlipType.HORIZONTAL
            if (!animateSequentially) {
                flipView(it)
            }
        }

        // A single stream serves all sequential flips; if one is already running, these changed
        // slots get their new text without any animation.
        if (animateSequentially) {
            flipSequentiallyIfNotAlreadyFlipping(changedViews)
        }
    }

    fun showWonRound(text: List<String>) {
        // The back texts are refreshed first with the fronts kept, then the reveal waits one
        // animation length so the first flip can finish.
        showText(getCurrentAnswer(), text)
        postDelayed({ animateWonRound(text) }, flipAnimationDuration)
    }

    /**
     * text needs at least as many entries as there are slots, since it is indexed per slot.
     */
    private fun animateWonRound(text: List<String>) {
        views.forEachIndexed { i, view ->
            view.setBackText(text[i])
            view.setFrontText(view.frontText)
            view.setAppearanceTypes(view.frontAppearanceType, PTViewType.OPEN)
        }
        flipHorizontally()
    }

    private fun flipVertically() {
        views.forEach {
            it.flipType = PTAnswerItemView.FlipType.VERTICAL
        }
        flipSequentiallyIfNotAlreadyFlipping(views)
    }

    /**
     * Performs the same reveal as animateWonRound, but immediately and without first refreshing
     * through showText.
     */
    fun showCorrectAnswer(text: List<String>) {
        views.forEachIndexed { i, view ->
            view.setBackText(text[i])
            view.setAppearanceTypes(view.frontAppearanceType, PTViewType.OPEN)
        }
        flipHorizontally()
    }

    private fun flipHorizontally() {
        views.forEach {
            it.flipType = PTAnswerItemView.FlipType.HORIZONTAL
        }
        flipSequentiallyIfNotAlreadyFlipping(views)
    }

    // Flips one view per animation interval; an empty list would complete before the
    // disposable is stored and leave it set for good, blocking later flips.
    private fun flipSequentiallyIfNotAlreadyFlipping(viewsToFlip: List<PTAnswerItemView>) {
        if (sequentialAnimationDisposable == null && viewsToFlip.isNotEmpty()) {
            // Each view is paired with an interval tick, so the k-th view flips at k times the
            // duration. For example, 4 views at 300 ms flip at 300, 600, 900 and 1200 ms. The
            // ticks arrive on a background scheduler, hence the hop to the main thread before
            // flipping.
            sequentialAnimationDisposable = Observable.fromIterable(viewsToFlip).zipWith(
                Observable.interval(flipAnimationDuration, TimeUnit.MILLISECONDS), BiFunction<PTAnswerItemView, Long, PTAnswerItemView> { view, _ ->
                view
            }).doOnComplete {
                // The field is cleared on completion so that the next sequential request can
                // start. This runs on the ticking thread, ahead of the main-thread flip of the
                // last view.
                sequentialAnimationDisposable = null
            }.observeOn(AndroidSchedulers.mainThread()).subscribe {
                flipView(it)
            }
        }
    }

    /**
     * The types are stored for future rebuilds as well as applied to the slots already shown.
     */
    fun setAppearanceTypes(frontType: PTViewType, backType: PTViewType) {
        this.frontViewType = frontType
        this.backViewType = backType
        views.forEach {
            it.setAppearanceTypes(frontType, backType)
        }
    }

    private fun flipView(itemView: PTAnswerItemView) {
        itemView.flip()
    }
}
