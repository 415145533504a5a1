/*
 * User event carrying the balances and cash-out flag parsed from an updateWalletBalance message.
 */
package team.uptech.strimmerz.data.user_events_parsing

import team.uptech.strimmerz.domain.user.model.BalanceInfo

data class UpdateBalanceEvent(val balances: BalanceInfo) : UserEvent
