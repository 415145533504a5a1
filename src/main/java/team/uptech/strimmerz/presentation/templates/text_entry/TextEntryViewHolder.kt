/*
 * Drives a text field through three states, DEFAULT, ACTIVE and SUBMITTED, and styles it from the
 * matching detail of the bound TextEntry. Focus changes flip between DEFAULT and ACTIVE, and a
 * search, done or Enter action submits. Each of these swaps currentItem for a copy with the new
 * state and calls bind again to restyle. Submitting puts the typed text into the item's link,
 * passes the result to deeplinkListener, and then disables the field.
 */
package team.uptech.strimmerz.presentation.templates.text_entry

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.dip
import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.home.model.templates.TextEntry
import team.uptech.strimmerz.domain.home.model.templates.TextEntryContentDetail
import team.uptech.strimmerz.domain.home.model.templates.TextEntryState
import team.uptech.strimmerz.presentation.templates.section_list.SectionActionData
import team.uptech.strimmerz.presentation.widget.CustomFontEditText
import team.uptech.strimmerz.utils.replaceParam

class TextEntryViewHolder(view: View, private val deeplinkListener: (SectionActionData) -> Unit) :
    RecyclerView.ViewHolder(view) {
    private val inputET = view.findViewById<CustomFontEditText>(R.id.inputET)
    private val container = view.findViewById<ConstraintLayout>(R.id.container)
    /**
     * The holder's own copy of the bound item, which the listeners replace as the state changes;
     * while it is null, focus changes restyle nothing.
     */
    private var currentItem: TextEntry? = null

    init {
        inputET.setOnFocusChangeListener { _, hasFocus ->
            if (currentItem?.state == TextEntryState.DEFAULT && hasFocus) {
                currentItem = currentItem?.copy(state = TextEntryState.ACTIVE)
            } else if (currentItem?.state == TextEntryState.ACTIVE && !hasFocus) {
                currentItem = currentItem?.copy(state = TextEntryState.DEFAULT)
            }

            // Rebinding with the copy that was just stored leaves the enabled flag alone, because
            // bind sees an equal item.
            currentItem?.also { bind(it) }
        }

        // A soft keyboard action usually arrives with a null event, so only the action id counts
        // there; a key event can also submit on an Enter key-down.
        inputET.setOnEditorActionListener { _, actionId, event ->
            // Submit on search/done actions or on an Enter key press
            val result = if (event != null) {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE -> true
                    else -> event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
                }
            } else {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE -> true
                    else -> false
                }
            }

            if (result) {
                // The typed text is passed to replaceParam under the "textEntry" name, applied to
                // the current item's link.
                val deeplink = Uri.parse(currentItem?.link)
                    .replaceParam("textEntry", inputET.text.toString())
                    .toString()
                deeplinkListener.invoke(SectionActionData(deeplink))
                // The listener receives the link first, and only then does the state move to
                // SUBMITTED and get restyled.
                currentItem = currentItem?.copy(state = TextEntryState.SUBMITTED)

                currentItem?.also { bind(it) }
                // Disabling follows the rebind, so it is not undone: bind re-enables only for an
                // item that differs from currentItem.
                inputET.isEnabled = false
            }

            // True marks the action as handled, and false leaves it to the editor's default
            // handling.
            result
        }
    }

    fun bind(textEntry: TextEntry) {
        // An equal item keeps the field as it was, so a submitted entry stays disabled when
        // rebound, while a different item, or a recycled holder, turns it back on.
        if (currentItem != textEntry) {
            inputET.isEnabled = true
        }
        currentItem = textEntry
        inputET.setFont(textEntry.font)
        // A null placeholder clears any hint left over from an earlier item.
        inputET.hint = textEntry.placeholder ?: ""

        when (textEntry.state) {
            TextEntryState.DEFAULT -> {
                handleState(textEntry.default)
            }
            TextEntryState.ACTIVE -> {
                handleState(textEntry.active)
            }
            TextEntryState.SUBMITTED -> {
                handleState(textEntry.submitted)
            }
        }
    }

    /**
     * Applies one state's text color, background color and border to the field and the container
     * behind it.
     */
    private fun handleState(state: TextEntryContentDetail) {
        inputET.setTextColor(Color.parseColor(state.text.color))
        // Mutating first keeps these color changes from reaching other views that share the same
        // drawable state. The casts need a layer-list background that holds gradient layers with
        // both ids.
        val containerBg = container.background.mutate() as LayerDrawable
        val gradientBg =
            containerBg.findDrawableByLayerId(R.id.backgroundContainer) as GradientDrawable
        val gradientStroke =
            containerBg.findDrawableByLayerId(R.id.strokeContainer) as GradientDrawable

        gradientBg.setColor(Color.parseColor(state.background.color))
        // The border width is given in dp and converted to pixels for setStroke.
        gradientStroke.setStroke(inputET.context.dip(state.border.stroke), Color.parseColor(state.border.color))
    }

}
