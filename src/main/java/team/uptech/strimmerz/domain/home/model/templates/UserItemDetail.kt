/*
 * Pairs a background colour string with an ordered list of detail items.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class UserItemDetail (
    val backgroundColor: String,
    val items : List<UserItemDetailItem>
)
