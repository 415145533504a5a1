/*
 * Builds a three-row QWERTY letter keyboard in code, with side margins sized from the screen width
 * so that ten keys fit across. Taps are reported as letter strings through keyClicks. keyViews
 * maps each letter to its key, while enabledKeys holds the letters not yet used, so setEnabled
 * switches only those and used keys stay off until resetKeys. highlightKey paints a dark bitmap
 * with a lighter rounded area over one key, which dispatchDraw draws on top until removeHighlight
 * clears it.
 */
package team.uptech.strimmerz.presentation.screens.games.round.picture_this.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.widget.KeyboardItemView
import team.uptech.strimmerz.utils.UIUtils

class PTKeyboardView : LinearLayout {

    companion object {
        /**
         * This is the number of slots each row's width is split into, matching the 10 letters of
         * FIRST_ROW.
         */
        private var MAX_LETTERS_IN_ROW = 10
    }

    /**
     * highlightKey builds this overlay; while it is null, no dimming is drawn.
     */
    private var dimmedBgWindowFrame: Bitmap? = null
    private val FIRST_ROW = listOf("q", "w", "e", "r", "t", "y", "u", "i", "o", "p")
    private val SECOND_ROW = listOf("a", "s", "d", "f", "g", "h", "j", "k", "l")
    private val THIRD_ROW = listOf("z", "x", "c", "v", "b", "n", "m")

    /**
     * Filled by addKey during construction, with one view per letter.
     */
    private val keyViews = HashMap<String, KeyboardItemView>()
    /**
     * A letter leaves this set when disableAndHighlightUsedKey marks it and returns only through
     * resetKeys.
     */
    private val enabledKeys = HashSet<String>()

    /**
     * Subscribers to keyClicks see only the taps made after they subscribe.
     */
    private val sendLetterSubject = PublishSubject.create<String>()
    /**
     * This has no initializer, so every constructor must read it from resources.
     */
    private val ITEM_RADIUS: Float

    constructor(context: Context) : super(context) {
        ITEM_RADIUS = context.resources.getDimension(R.dimen.pt_keyboard_item_radius)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setPadding(0, context.dip(2), 0, context.dip(10))

        // Rows 0, 1 and 2 take FIRST_ROW, SECOND_ROW and THIRD_ROW; each row spans the full width
        // and centres its keys, so the shorter rows are inset evenly.
        for (i in 0..2) {
            val ll = LinearLayout(context)
            ll.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT)
            ll.orientation = LinearLayout.HORIZONTAL
            ll.gravity = Gravity.CENTER
            ll.setPadding(0, context.dip(10), 0, 0)

            when (i) {
                0 -> {
                    for (letter in FIRST_ROW) addKey(letter, ll)
                }
                1 -> {
                    for (letter in SECOND_ROW) addKey(letter, ll)
                }
                else -> {
                    for (letter in THIRD_ROW) addKey(letter, ll)
                }
            }

            addView(ll)
        }
    }

    private fun addKey(key: String, container: LinearLayout) {
        val keyView = KeyboardItemView(context)
        val params = LinearLayout.LayoutParams(context.dimen(R.dimen.keyboard_key_width),
                context.dimen(R.dimen.keyboard_key_height))

        // For example, on a 1080 px screen at density 3, 1080 minus 12 is 1068, so each key gets
        // 106 px; a 90 px key is then left 16 px, split into 8 px margins on each side.
        val widthWithoutPadding = UIUtils.screenWidth(context)
        val availableWidth = widthWithoutPadding - context.dip(4)
        val widthPerKey = availableWidth / MAX_LETTERS_IN_ROW
        val remainingMargin = widthPerKey - context.dimen(R.dimen.keyboard_key_width)

        val halfRemainingMargin = remainingMargin / 2

        params.setMargins(halfRemainingMargin, 0, halfRemainingMargin, 0)
        keyView.layoutParams = params
        keyView.setInfo(key) {
            sendLetterSubject.onNext(it)
        }
        container.addView(keyView)
        keyViews[key] = keyView
        enabledKeys.add(key)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ITEM_RADIUS = context.resources.getDimension(R.dimen.pt_keyboard_item_radius)
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setPadding(0, context.dip(2), 0, context.dip(10))

        for (i in 0..2) {
            val ll = LinearLayout(context)
            ll.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT)
            ll.orientation = LinearLayout.HORIZONTAL
            ll.gravity = Gravity.CENTER
            ll.setPadding(0, context.dip(10), 0, 0)

            when (i) {
                0 -> {
                    for (letter in FIRST_ROW) addKey(letter, ll)
                }
                1 -> {
                    for (letter in SECOND_ROW) addKey(letter, ll)
                }
                else -> {
                    for (letter in THIRD_ROW) addKey(letter, ll)
                }
            }

            addView(ll)
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        ITEM_RADIUS = context.resources.getDimension(R.dimen.pt_keyboard_item_radius)

        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        setPadding(0, context.dip(2), 0, context.dip(10))

        for (i in 0..2) {
            val ll = LinearLayout(context)
            ll.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT)
            ll.orientation = LinearLayout.HORIZONTAL
            ll.gravity = Gravity.CENTER
            ll.setPadding(0, context.dip(10), 0, 0)

            when (i) {
                0 -> {
                    for (letter in FIRST_ROW) addKey(letter, ll)
                }
                1 -> {
                    for (letter in SECOND_ROW) addKey(letter, ll)
                }
                else -> {
                    for (letter in THIRD_ROW) addKey(letter, ll)
                }
            }

            addView(ll)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only letters still in enabledKeys are switched, so used keys stay disabled when the
        // keyboard is re-enabled.
        enabledKeys.forEach { keyViews[it]?.isEnabled = enabled }
    }

    fun resetKeys() {
        // Sets every key back to ENABLED and re-adds its letter before setEnabled(true), undoing
        // disableAndHighlightUsedKey.
        keyViews.forEach {
            it.value.state = KeyboardItemView.State.ENABLED
            enabledKeys.add(it.key)
        }
        setEnabled(true)
    }

    fun disableAndHighlightUsedKey(key: String, isLetterCorrect: Boolean) {
        // Removing the letter first stops a later setEnabled(true) from turning it back on; an
        // unknown letter changes nothing.
        enabledKeys.remove(key)
        keyViews[key]?.isEnabled = false
        keyViews[key]?.state = if (isLetterCorrect) KeyboardItemView.State.CORRECT else KeyboardItemView.State.INCORRECT
    }

    // Dims the whole keyboard except a rounded cut-out over the given key
    fun highlightKey(key: String) {
        // For an unknown key nothing is drawn and any earlier overlay stays; createBitmap throws
        // on zero width or height, so the view must be laid out first.
        keyViews[key]?.let {
            dimmedBgWindowFrame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(dimmedBgWindowFrame)

            val dialogRectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)

            paint.color = Color.argb(150, 0, 0, 0)
            canvas.drawRect(dialogRectF, paint)

            // With SRC_OUT the round rect is drawn only where the dim is missing, so the key area
            // drops to about 62/255 alpha against 150 around it.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

            // The key's top is relative to its row, so the row's top is added; rows fill the
            // width, so the row's left offset equals paddingLeft.
            val rectF = RectF(
                    it.left.toFloat() + paddingLeft,
                    it.top.toFloat() + (it.parent as View).top,
                    it.right.toFloat() + paddingLeft,
                    it.bottom.toFloat() + (it.parent as View).top)

            canvas.drawRoundRect(rectF, ITEM_RADIUS, ITEM_RADIUS, paint)
        }
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The overlay is drawn after the children, so it covers the keys.
        super.dispatchDraw(canvas)
        dimmedBgWindowFrame?.let { canvas.drawBitmap(it, 0f, 0f, null) }
    }

    fun removeHighlight() {
        // Clearing the bitmap makes the next dispatchDraw skip the overlay.
        dimmedBgWindowFrame = null
        invalidate()
    }

    fun keyClicks(): Observable<String> = sendLetterSubject
}
