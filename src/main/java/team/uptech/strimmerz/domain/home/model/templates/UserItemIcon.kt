/*
 * Value holding two strings, a frame and an avatar, compared by both.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class UserItemIcon(
    val frame : String,
    val avatar : String
)
