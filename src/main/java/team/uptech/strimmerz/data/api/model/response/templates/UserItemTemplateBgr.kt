/*
 * A color string with an alpha value. Both fields are required.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class UserItemTemplateBgr(
     val alpha: Float,
     val color: String
)
