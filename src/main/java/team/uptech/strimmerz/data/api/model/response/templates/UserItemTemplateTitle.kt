/*
 * Pairs a text string with a color string, and serves as both the title and the subtitle.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class UserItemTemplateTitle (
	val text : String,
	val color : String
)
