/*
 * Shows a Swrve in-app message drawn behind the system bars and lays a clickable ripple overlay on
 * top of its buttons. Once the message view has been laid out, each button in the message format
 * is looked up by its name tag. A frame the same size as that button is then added to the activity
 * content at the button's x and y. Tapping the frame passes the click on to the real button.
 */
package team.uptech.strimmerz.presentation.screens.swrve

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.swrve.sdk.messaging.ui.SwrveInAppMessageActivity
import com.swrve.sdk.messaging.view.SwrveButtonView
import com.swrve.sdk.messaging.view.SwrveMessageView
import team.uptech.strimmerz.R

class RippleSwrveActivity : SwrveInAppMessageActivity() {
    @SuppressLint("ClickableViewAccessibility", "CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.also {
            it.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) // draw content behind the system bars
        }

        val content = window.decorView.findViewById<View>(android.R.id.content)

        val root: FrameLayout? = content as? FrameLayout

        // Overlays are added only when the first child of the content frame is a SwrveMessageView;
        // with any other layout nothing is added.
        val inAppMessageLayout = root?.getChildAt(0) as? SwrveMessageView
        inAppMessageLayout?.let { layout ->
            // Buttons are measured only after layout, so overlay the ripples once it has happened
            layout.post {
                format.buttons.forEach { button ->

                    val view = layout.findViewWithTag<SwrveButtonView>(button.name)
                    // A format button whose name matches no tagged view is skipped.
                    if (view != null) {
                        val bounds = FrameLayout(this).apply {
                            layoutParams = RelativeLayout.LayoutParams(view.measuredWidth, view.measuredHeight)
                            visibility = View.VISIBLE


                            foreground = ContextCompat.getDrawable(this@RippleSwrveActivity,
                                    R.drawable.white_ripple_unbounded_bg)
                            isClickable = true
                            // The overlay sits on top and takes the touch, so the click is
                            // replayed on the underlying button to keep the message's own button
                            // handling.
                            setOnClickListener { _ ->
                                view.performClick()
                            }
                        }
                        (content as FrameLayout).addView(bounds)
                        // The position is set after addView and copies the button's x and y, which
                        // are its left and top plus translation, measured within its own parent.
                        bounds.x = view.x
                        bounds.y = view.y
                    }
                }

            }


        }
    }

}
