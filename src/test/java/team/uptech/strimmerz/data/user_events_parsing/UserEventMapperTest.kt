/*
 * Checks UserEventMapper.mapToUserEvent. An "updateWalletBalance" message becomes an
 * UpdateBalanceEvent, with defaults filled in for any missing balance fields. Any other type, a
 * numeric type, or text that is not JSON becomes the UnknownEvent object.
 */
package team.uptech.strimmerz.data.user_events_parsing

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.domain.user.model.*

@RunWith(RobolectricTestRunner::class)
class UserEventMapperTest {

    @Test
    fun walletBalanceUpdateGivesBalancesWithDefaults() {
        // The test pins currencyType 0 to CASH and currencyType 2 to RIPKOINS. The second balance
        // gives nothing but its type.
        val event = UserEventMapper.mapToUserEvent(
            """{"type":"updateWalletBalance","payload":{"canCashOut":true,"balances":[
            {"displayCurrencyAmount":"$1.50","currencyType":0,"currencyImage":"cash","currencyAmount":1.5},
            {"currencyType":2}]}}"""
        )
        // The bare balance defaults to an empty display string, an amount of 0f and no currency
        // image.
        val expected = BalanceInfo(
            listOf(
                Balance("$1.50", 1.5f, Currency(CurrencyType.CASH, "cash")),
                Balance("", 0f, Currency(CurrencyType.RIPKOINS, null))
            ),
            true
        )
        assertEquals(UpdateBalanceEvent(expected), event)
    }

    @Test
    fun otherMessagesGiveUnknownEvent() {
        // Each input is passed as the assertion message, so a failure names the message that
        // broke. A toast here counts as unknown because this mapper handles only wallet updates.
        listOf(
            """{"type":"totalUsers","payload":"12"}""", """{"type":"toast","payload":{}}""",
            """{"type":1}""", "not json"
        ).forEach { assertEquals(it, UnknownEvent, UserEventMapper.mapToUserEvent(it)) }
    }
}
