package team.uptech.strimmerz.utils

import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import kotlin.math.roundToInt

/**
 * The color with its alpha replaced: alpha 0f is transparent, 1f opaque.
 */
fun setColorAlpha(color: Int, alpha: Float): Int =
    Color.argb((alpha * 255).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))

@JvmName("withColorAlpha")
fun Int.setColorAlpha(alpha: Float): Int = setColorAlpha(this, alpha)

fun TextView.textString(): String = text.toString()

/**
 * The same link with the query parameter set to value (added when missing).
 */
fun Uri.replaceParam(key: String, value: String): Uri {
    val builder = buildUpon().clearQuery()
    queryParameterNames.filter { it != key }.forEach { name ->
        getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
    }
    return builder.appendQueryParameter(key, value).build()
}

object ColorMixer {
    /**
     * Blends two colors channel by channel: offset 0f gives from, 1f gives to.
     */
    fun getMixedColor(from: Int, to: Int, offset: Float): Int {
        fun mix(a: Int, b: Int) = (a + (b - a) * offset).roundToInt()
        return Color.argb(
            mix(Color.alpha(from), Color.alpha(to)),
            mix(Color.red(from), Color.red(to)),
            mix(Color.green(from), Color.green(to)),
            mix(Color.blue(from), Color.blue(to))
        )
    }
}

object EmailValidationUtils {
    fun isEmailValid(email: String): Boolean = android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

/**
 * A TextWatcher whose callbacks do nothing until overridden.
 */
open class TextWatcherAdapter : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}
}

/**
 * A link span in the given color that runs the listener on a tap.
 */
class CustomClickableSpanWithListener(private val color: Int, private val listener: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = listener()

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
