/*
 * One detail entry, made of icon, color and text strings, none of them nullable.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class UserItemTemplateDetailItem (
	val icon : String,
	val color : String,
	val text : String
)
