/*
 * Holds a background color string with an ordered list of detail items.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class UserItemTemplateDetail (
	val backgroundColor : String,
	val items : List<UserItemTemplateDetailItem>
)
