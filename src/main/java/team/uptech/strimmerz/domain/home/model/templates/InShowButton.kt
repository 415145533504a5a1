/*
 * A row item for a button with one styling State for each of three display states; Content.state
 * records which state applies, and it is the only mutable field.
 */
package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class InShowButton(id: String, val content: Content) : SectionsRowListItem(id) {

    /**
     * Constant defaults: hex color strings for text and background, and a background alpha of 1f.
     */
    companion object {
      const val DEFAULT_TEXT_COLOR = "#FFFFFF"
      const val DEFAULT_BGR_COLOR = "#000000"
      const val DEFAULT_BGR_ALPHA = 1f
    }

    enum class ButtonState {
        DEFAULT,
        SUBMITTED,
        UNSELECTED
    }

    /**
     * Because state is a constructor var, it takes part in data class equality and copy, and it
     * starts at DEFAULT.
     */
    data class Content(
        val default: State,
        val submitted: State,
        val unselected: State,
        val font: String?,
        val textValue: String,
        val link: String?,
        var state: ButtonState = ButtonState.DEFAULT
    )

    data class State(val background: Background, val text: Text)

    data class Background(val color: String, val alpha: Float, val image: String?)
    data class Text(val color: String, val font: String)
}
