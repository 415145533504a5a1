/*
 * Holds the frame and avatar strings that make up a user item's icon.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class UserItemTemplateIcon (
	val frame : String,
	val avatar : String
)
