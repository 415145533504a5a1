/*
 * Models a text-entry row item that carries separate styling for its default, active and submitted
 * states, plus its current text and state. The class is not a data class, so it supplies its own
 * copy method. Callers can use it to derive a changed entry, such as new text or a new state,
 * while the id stays the same.
 */
package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class TextEntry(
    id: String,
    val default: TextEntryContentDetail,
    val active: TextEntryContentDetail,
    val submitted: TextEntryContentDetail,
    val link: String?,
    val placeholder: String?,
    val font: String?,
    val text: String? = null,
    val state: TextEntryState = TextEntryState.DEFAULT
) : SectionsRowListItem(id = id) {
    // Keeps the current id; every omitted argument falls back to this entry's value
    fun copy(
        default: TextEntryContentDetail = this.default,
        active: TextEntryContentDetail = this.active,
        submitted: TextEntryContentDetail = this.submitted,
        link: String? = this.link,
        placeholder: String? = this.placeholder,
        font: String? = this.font,
        text: String? = this.text,
        state: TextEntryState = this.state
    ): TextEntry {
        // Arguments are passed by position, so their order must match the constructor's parameter
        // order exactly.
        return TextEntry(
            id,
            default,
            active,
            submitted,
            link,
            placeholder,
            font,
            text,
            state
        )
    }
}
