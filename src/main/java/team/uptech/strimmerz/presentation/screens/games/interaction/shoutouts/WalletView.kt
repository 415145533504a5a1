/*
 * Custom ConstraintLayout that shows a row of currency balances, plus an optional caption and
 * icon, for an injected WalletPresenter. Each constructor inflates the wallet layout, paints a
 * white background and injects dependencies from the authorized component. The view hands itself
 * to the presenter when attached to a window and releases it when detached. render rebuilds the
 * currency row on every call and records the generated child ids in currencyViewsIds so that the
 * next call can remove exactly those views.
 */
package team.uptech.strimmerz.presentation.screens.games.interaction.shoutouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import javax.inject.Inject
import team.uptech.strimmerz.R
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.presentation.widget.CustomFontTextView
import team.uptech.strimmerz.utils.DialogFactory
import team.uptech.strimmerz.utils.UIUtils
import team.uptech.strimmerz.utils.loadAny

class WalletView : ConstraintLayout, WalletViewInterface {

    @Inject protected lateinit var presenter: WalletPresenter

    /**
     * Ids of the currency items added by the last render; only these are removed on the next
     * render, so children defined in the layout are kept.
     */
    private val currencyViewsIds = arrayListOf<Int>()

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.wallet_view, this)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        StrimmerzApplication.diContainer.authorizedComponent?.inject(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflate(context, R.layout.wallet_view, this)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        StrimmerzApplication.diContainer.authorizedComponent?.inject(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        inflate(context, R.layout.wallet_view, this)
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        StrimmerzApplication.diContainer.authorizedComponent?.inject(this)
    }

    /**
     * Clamps width to the screen width and height to the wallet_height dimension when the spec is
     * UNSPECIFIED or AT_MOST a larger size, then measures children with EXACTLY specs; e.g.
     * AT_MOST 2000 on a 1080-wide screen gives 1080, while EXACTLY sizes pass through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val screenWidth = UIUtils.screenWidth(context)
        when (modeWidth) {
            MeasureSpec.UNSPECIFIED -> width = screenWidth
            MeasureSpec.AT_MOST -> {
                if (width >= screenWidth) {
                    width = screenWidth
                }
            }
        }

        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        val screenHeight = context.resources.getDimension(R.dimen.wallet_height).toInt()
        when (modeHeight) {
            MeasureSpec.UNSPECIFIED -> height = screenHeight
            MeasureSpec.AT_MOST -> {
                if (height >= screenHeight) {
                    height = screenHeight
                }
            }
        }

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(width, height)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with detachView in onDetachedFromWindow, so the presenter holds this view only
        // while it is attached.
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        presenter.detachView()
        super.onDetachedFromWindow()
    }

    override fun render(props: WalletProps){


        // Clears the previous row first; without this, each render would append another full set
        // of currency items.
        currencyViewsIds.forEach { viewId -> removeView(getViewById(viewId)) }
        currencyViewsIds.clear()

        if (!props.balances.isEmpty()) {
            props.balances.forEach { balance ->
                inflate(context, R.layout.item_wallet, null).apply {
                    val balanceTV = findViewById<CustomFontTextView>(R.id.textView)
                    balanceTV.text = balance.value

                    // True only when the currency has an image, because let then returns Glide's
                    // non-null target; a null image skips loading and yields false.
                    val iconLoaded =
                            balance.currency.image?.let { image ->
                                Glide.with(this@WalletView)
                                        .loadAny(image)
                                        .into(findViewById<ImageView>(R.id.imageView))
                            } != null

                    if (!iconLoaded) {
                        findViewById<ImageView>(R.id.imageView).visibility = View.GONE
                    }

                    // ConstraintSet addresses views by id, so each item needs a unique one; the id
                    // is also kept for removal on the next render.
                    id = View.generateViewId()
                    currencyViewsIds.add(id)

                    // The inflated item is typed as View, which has no addView, so this calls
                    // WalletView.addView with the item as its argument.
                    addView(this)
                }
            }

            // Chain the currency views right to left, the last one pinned to the parent's right edge
            ConstraintSet().apply {
                // Cloning copies the current constraints of all children, including the new items,
                // so applyTo keeps the layout's own rules.
                clone(this@WalletView)
                val lastId = currencyViewsIds.lastOrNull()

                // With a single balance, only this block runs: the one item is pinned to the right
                // edge and centered vertically.
                lastId?.let {
                    connect(it, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                    centerVertically(lastId, ConstraintSet.PARENT_ID)
                }

                // For three balances this links item 0 to item 1 and item 1 to item 2, while item
                // 2 was already pinned above.
                for (i in 0 until currencyViewsIds.size - 1) {
                    connect(
                        currencyViewsIds[i],
                        ConstraintSet.RIGHT,
                        currencyViewsIds[i + 1],
                        ConstraintSet.LEFT
                    )
                    centerVertically(currencyViewsIds[i], ConstraintSet.PARENT_ID)
                }
            }.applyTo(this)
        }

        // Null or empty text leaves the caption from the layout or an earlier render unchanged.
        props.text?.let { text ->
            if (text.isNotEmpty()) {
                findViewById<CustomFontTextView>(R.id.walletTV).text = text
            }
        }

        // Null or empty icon reference leaves the current icon image as it is.
        props.icon?.let {  imageUrl ->
            if (imageUrl.isNotEmpty()) {
                Glide.with(findViewById<ImageView>(R.id.walletIconIV))
                    .loadAny(imageUrl)
                    .into(findViewById<ImageView>(R.id.walletIconIV))
            }
        }
    }

    override fun showMessage(message: String) {
        DialogFactory.showMessage(message, context)
    }

    override fun showMessageWithTitle(title: String, message: String) {
        DialogFactory.getInfoDialog(context, title, message, context.getString(R.string.ok)).show()
    }

    override fun showError(error: Throwable) {
        // A null error message is shown as an empty string through the String overload.
        showError(error.message ?: "")
    }

    override fun showError(errorMessage: String) {
        DialogFactory.showMessage(errorMessage, context)
    }
}
