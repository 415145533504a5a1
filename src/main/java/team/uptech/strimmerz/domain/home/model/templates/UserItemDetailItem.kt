/*
 * Plain value holding an icon, a colour and a text, all strings.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class UserItemDetailItem (
    val icon : String,
    val color : String,
    val text : String
)
