/*
 * Shows a bottom-sheet dialog built from JoinViewProps and reports what the user does as Rx
 * events. newInstance stores the props in the fragment arguments. onViewCreated connects the two
 * buttons to two subjects and then, if props are present, calls displayInfo to fill in the title,
 * image, footer sides and join button. Cancel events come both from the cancel button and from
 * cancelling the dialog itself. A PublishSubject replays nothing, so callers must subscribe to
 * joinGameClicks and closeClicks before the user can act.
 */
package team.uptech.strimmerz.presentation.join_game.widget

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.join_game_view.*

import org.jetbrains.anko.dip

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.join_game.JoinViewProps
import team.uptech.strimmerz.presentation.widget.BaseBottomSheetDialogFragment
import team.uptech.strimmerz.utils.loadAny
import team.uptech.strimmerz.utils.logError

class JoinGameFragment : BaseBottomSheetDialogFragment() {

    /**
     * Emits once per join button tap. Only subscribers present at that moment receive it.
     */
    private val joinEvents = PublishSubject.create<Unit>()

    /**
     * Fed by both the cancel button and onCancel, so this one stream covers every way of
     * cancelling.
     */
    private val cancelEvents = PublishSubject.create<Unit>()

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(R.layout.join_game_view, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        joinButton.setOnClickListener { joinEvents.onNext(Unit) }
        cancelButton.setOnClickListener { cancelEvents.onNext(Unit) }

        // The props come from the arguments written by newInstance, and the framework keeps those
        // arguments when it recreates the fragment. Without props the views stay as the layout
        // inflates them.
        arguments?.getSerializable(PROPS_KEY)?.let {
            displayInfo(it as JoinViewProps)
        }
    }

    /**
     * Called when the dialog is cancelled, for example by back press or by touching outside it,
     * but not on a plain dismiss. Emitting here makes those look the same as a cancel button tap.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelEvents.onNext(Unit)
    }

    fun joinGameClicks(): PublishSubject<Unit> = joinEvents

    fun closeClicks(): PublishSubject<Unit> = cancelEvents

    private fun displayInfo(props: JoinViewProps) {
        titleTV.text = props.title
        titleTV.setTextColor(Color.parseColor(props.titleColor))

        props.image?.let {
            // The loader stays visible until one of the two listener callbacks hides it.
            Glide.with(joinGameImage)
                .loadAny(it)
                .addListener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The loader is hidden and Glide handles the failure itself.
                        loaderView.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        loaderView.visibility = View.GONE
                        joinGameImage.setImageDrawable(resource)
                        // Returning true tells Glide the resource was handled, so Glide does not
                        // set the target itself. That is why the drawable is assigned by hand on
                        // the line above.
                        return true
                    }
                })
                .into(joinGameImage)
        }

        val footerInfo = props.footer
        // mutate gives this view its own drawable state, so changing the color does not also
        // change other views that share the same background resource. The cast requires the layout
        // background to be a GradientDrawable.
        val drawable = joinGameContainer.background.mutate() as GradientDrawable
        // Strings of four characters or fewer, such as "#fff", are skipped, and the background
        // keeps the color the layout gave it.
        if (footerInfo.backgroundColor.length > 4) {
            drawable.setColor(Color.parseColor(footerInfo.backgroundColor))
        }

        // dip needs a Context, so when the fragment has none, both footer sides are left
        // untouched.
        context?.let { ctx ->

            val leftInfo = footerInfo.left
            // When this side is null, its views stay as the layout defines them.
            leftInfo?.let {
                leftTV.setTextColor(Color.parseColor(leftInfo.color))

                // With an icon, the text sits 5dp from it. Without one, the icon is hidden and the
                // text gets 15dp. dip converts dp to pixels by screen density, e.g. 5dp at density
                // 2.0 gives 10px.
                if (!leftInfo.icon.isNullOrEmpty()) {
                    leftImage.visibility = View.VISIBLE
                    Glide.with(leftImage).loadAny(leftInfo.icon)
                        .into(leftImage)

                    // set 5dp as left margin
                    val params = leftTV.layoutParams as ViewGroup.MarginLayoutParams
                    params.marginStart = ctx.dip(5)
                    // Setting layoutParams back makes the view request a new layout, which editing
                    // the params object alone does not do.
                    leftTV.layoutParams = params
                } else {
                    leftImage.visibility = View.GONE

                    // set 15dp as left margin
                    val params = leftTV.layoutParams as ViewGroup.MarginLayoutParams
                    params.marginStart = ctx.dip(15)
                    leftTV.layoutParams = params
                }

                leftTV.text = leftInfo.text
            }

            val rightInfo = props.footer.right
            rightInfo?.let {
                rightTV.setTextColor(Color.parseColor(rightInfo.color))

                // Follows the same rule as the left side, but uses marginEnd instead of
                // marginStart.
                if (!rightInfo.icon.isNullOrEmpty()) {
                    rightImage.visibility = View.VISIBLE
                    Glide.with(rightImage).loadAny(rightInfo.icon)
                        .into(rightImage)

                    // set 5dp as right margin
                    val params = rightTV.layoutParams as ViewGroup.MarginLayoutParams
                    params.marginEnd = ctx.dip(5)
                    rightTV.layoutParams = params
                } else {
                    // set 15dp as right margin
                    val params = rightTV.layoutParams as ViewGroup.MarginLayoutParams
                    params.marginEnd = ctx.dip(15)
                    rightTV.layoutParams = params

                    rightImage.visibility = View.GONE
                }

                rightTV.text = rightInfo.text
            }
        }

        val buttonInfo = props.button
        // The button is shown whenever props are displayed, whatever its text is.
        joinButton.visibility = View.VISIBLE
        joinText.text = buttonInfo.text
        if (buttonInfo.backgroundColor.length > 4) {
            val color = Color.parseColor(buttonInfo.backgroundColor)
            // SRC_IN keeps the background's shape and alpha but replaces its colors with the given
            // color.
            joinButton.background.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }

        val textColor = buttonInfo.color
        if (textColor.length > 4) {
            // Only the text color is guarded here. A malformed string is logged, and the text
            // keeps its current color.
            try {
                joinText.setTextColor(Color.parseColor(textColor))
            } catch (e: IllegalArgumentException) {
                logError(e)
            }
        }
    }

    companion object {
        /**
         * The single key under which newInstance writes the props and onViewCreated reads them.
         */
        private const val PROPS_KEY = "props"

        fun newInstance(props: JoinViewProps): JoinGameFragment {
            val fragment = JoinGameFragment()

            val args = Bundle()
            args.putSerializable(PROPS_KEY, props)
            fragment.arguments = args
            return fragment
        }
    }
}
