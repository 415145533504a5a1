/*
 * Holds a border's color string and its integer stroke value.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class BorderDetail(
    val color: String,
    val stroke: Int
)
