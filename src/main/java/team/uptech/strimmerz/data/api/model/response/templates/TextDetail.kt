/*
 * Holds only a text color string, used by each text-entry state detail.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class TextDetail(
         val color: String
)
