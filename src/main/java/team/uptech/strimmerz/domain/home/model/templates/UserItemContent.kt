/*
 * Combines a user item's icon, title, subtitle, background and detail; the title and subtitle
 * share one type.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class UserItemContent(
        val icon: UserItemIcon,
        val title: UserItemTitle,
        val subtitle: UserItemTitle,
        val background: UserItemBgr,
        val detail: UserItemDetail
)
