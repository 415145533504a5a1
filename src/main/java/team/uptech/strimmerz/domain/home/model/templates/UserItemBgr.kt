/*
 * Background for a user item, made of an alpha float and a color string.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class UserItemBgr(
        val alpha: Float,
        val color: String
)
