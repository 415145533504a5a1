/*
 * A slide-up emoji keyboard whose title and keys come from an injected presenter through render,
 * and whose taps leave as two Rx streams: emoji strings from the grid and Unit from the erase key.
 * The presenter is attached when the view joins a window and detached when it leaves. show() makes
 * the view visible, then posts the slide so its height is known and tells the height listener;
 * hide() tells the listener 0 at once and slides the view below the parent before making it GONE.
 * Positions are measured against the parent's height, or the screen height when that is not known
 * yet.
 */
package team.uptech.strimmerz.presentation.screens.games.emoji_chat

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.utils.DialogFactory
import team.uptech.strimmerz.utils.UIUtils

/**
 * A keyboard of the show's emojis, with a title and an erase key, that slides up from the bottom
 * of its parent. Its views are built in code. It starts hidden.
 */
class EmojiKeyboardView : LinearLayout, EmojiKeyboardViewInterface {

    /**
     * Filled only by the inject call at the end of init, and only when an in-game component
     * exists; the attach and detach callbacks both read it.
     */
    @Inject
    protected lateinit var presenter: EmojiKeyboardPresenter

    /**
     * A PublishSubject, so a tap made while nothing subscribes is lost, not replayed to a later
     * subscriber.
     */
    private val emojiInputs = PublishSubject.create<String>()
    private val erasures = PublishSubject.create<Unit>()
    /**
     * Set by the host; while null, height changes are not reported.
     */
    private var heightChangedListener: ((Int) -> Unit)? = null
    /**
     * Its item count of 0 is what lets render fill an empty keyboard even when shouldRender is
     * false.
     */
    private val adapter = EmojiAdapter()

    private val titleTV = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 16f
        gravity = Gravity.CENTER_VERTICAL
    }
    private val eraseBtn = TextView(context).apply {
        text = "⌫"
        contentDescription = "Erase"
        setTextColor(Color.WHITE)
        textSize = 22f
        gravity = Gravity.CENTER
    }
    private val emojisRV = RecyclerView(context)
    /**
     * Puts the bottom edge on bottomLimit: a parent 1800 px tall and a keyboard 720 px tall ends
     * with y at 1080. The listener hears the height as the slide starts, not when it ends.
     */
    private val slideUp = Runnable {
        animate().y((bottomLimit() - height).toFloat()).setDuration(SLIDE_DURATION).start()
        heightChangedListener?.invoke(height)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.grey_333333))
        isClickable = true

        val header = LinearLayout(context).apply {
            orientation = HORIZONTAL
            setPadding(dip(16), 0, 0, 0)
            addView(titleTV, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            addView(eraseBtn, LayoutParams(dip(KEY_SIZE_DP), LayoutParams.MATCH_PARENT))
        }
        // One key high; with the grid's ROWS keys below it, the keyboard is 48 + 4 × 48 = 240 dp
        // tall.
        addView(header, LayoutParams(LayoutParams.MATCH_PARENT, dip(KEY_SIZE_DP)))

        emojisRV.layoutManager = GridLayoutManager(context, COLUMNS)
        emojisRV.adapter = adapter
        // A fixed four-row height; more than COLUMNS × ROWS (32) emojis scroll inside the grid.
        addView(emojisRV, LayoutParams(LayoutParams.MATCH_PARENT, dip(KEY_SIZE_DP * ROWS)))

        eraseBtn.setOnClickListener { erasures.onNext(Unit) }
        // Starts GONE, so the first show() slides from wherever the layout placed the view.
        visibility = View.GONE

        StrimmerzApplication.diContainer.inGameComponent?.inject(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // presenter is lateinit and injection is skipped when inGameComponent is null, so
        // attaching without an in-game component throws here.
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    /**
     * Told the keyboard's height when it slides up and 0 when it slides away.
     */
    fun setHeightChangedListener(listener: (Int) -> Unit) {
        heightChangedListener = listener
    }

    /**
     * Slides up until its bottom meets its parent's bottom.
     */
    fun show() {
        // Cancels a running hide slide; ViewPropertyAnimator skips an end action on cancel, so the
        // view is not set GONE after being shown again.
        animate().cancel()
        visibility = View.VISIBLE
        // Posted so the keyboard has been measured once it is visible.
        removeCallbacks(slideUp)
        post(slideUp)
    }

    /**
     * Slides below its parent's bottom, then is gone.
     */
    fun hide() {
        // Drops a slide-up still waiting in the queue, so it cannot move the view back up after
        // hide.
        removeCallbacks(slideUp)
        animate().cancel()
        // Told 0 before the slide starts, so a listener can reflow while the keyboard moves away.
        heightChangedListener?.invoke(0)
        animate().y(bottomLimit().toFloat()).setDuration(SLIDE_DURATION)
            .withEndAction { visibility = View.GONE }
            .start()
    }

    override fun emojiInputEvents(): Observable<String> = emojiInputs

    override fun emojiErasedEvents(): Observable<Unit> = erasures

    /**
     * Draws the title and keys when the presenter asks to, or when this view has none yet.
     */
    override fun render(props: EmojiKeyboardProps) {
        // Title and emojis change together; with shouldRender false and keys already present, the
        // props are ignored whole.
        if (props.shouldRender || adapter.itemCount == 0) {
            titleTV.text = props.title
            adapter.emojis = props.emojis
        }
    }

    override fun showMessage(message: String) {
        DialogFactory.showMessage(message, context)
    }

    override fun showMessageWithTitle(title: String, message: String) {
        DialogFactory.getInfoDialog(context, title, message, context.getString(R.string.ok)).show()
    }

    override fun showError(error: Throwable) {
        // A throwable with no message is shown as an empty message.
        showError(error.message ?: "")
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showMessage(errorMessage, context)
    }

    /**
     * The parent's height once it has been laid out (above 0); before that, or with no View
     * parent, the screen height from UIUtils.
     */
    private fun bottomLimit(): Int = (parent as? View)?.height?.takeIf { it > 0 } ?: UIUtils.screenHeight(context)

    private inner class EmojiAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var emojis: List<String> = emptyList()
            set(value) {
                field = value
                // The list is replaced whole and every key rebinds; nothing is patched.
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = emojis.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val key = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                textSize = 26f
                // Each key is KEY_SIZE_DP high, so four rows fill the grid's fixed height exactly.
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, dip(KEY_SIZE_DP))
            }
            return object : RecyclerView.ViewHolder(key) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val emoji = emojis[position]
            (holder.itemView as TextView).text = emoji
            // The listener is set again on each bind, so a recycled key sends the emoji it shows
            // now.
            holder.itemView.setOnClickListener { emojiInputs.onNext(emoji) }
        }
    }

    companion object {
        private const val COLUMNS = 8
        private const val ROWS = 4
        /**
         * Side of one key and height of the header, in dp, turned into px with dip().
         */
        private const val KEY_SIZE_DP = 48
        /**
         * Both slides take this many ms.
         */
        private const val SLIDE_DURATION = 250L
    }
}
