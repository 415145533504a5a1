/*
 * Describes a confirmation with optional left and right portraits, link and title; every Portrait
 * field is nullable too.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class Confirmation(
    val left: Portrait?,
    val right: Portrait?,
    val link: String?,
    val title: String?
) {

    data class Portrait(
        val avatar: String?,
        val detail: String?,
        val frame: String?,
        val icon: String?,
        val id: String?,
        val link: String?,
        val name: String?
    )
}
