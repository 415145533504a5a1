/*
 * Lists a content item's detail styling and text, each field nullable.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class ContentItemDetail(
    val detailIcon: String?,
    val detailTextColor: String?,
    val font: String?,
    val detailBackgroundColor: String?,
    val detailText: String?,
)
