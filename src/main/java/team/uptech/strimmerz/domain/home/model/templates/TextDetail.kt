/*
 * Holds the text color string for one text-entry state's styling.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class TextDetail(
        val color: String
)
