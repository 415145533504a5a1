/*
 * A SectionsRowListItem built from an id, with optional icon, text and balance list.
 */
package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class Wallet(
    id: String,
    val icon: String?,
    val text: String?,
    val balances: List<WalletBalance>?) : SectionsRowListItem(id)
