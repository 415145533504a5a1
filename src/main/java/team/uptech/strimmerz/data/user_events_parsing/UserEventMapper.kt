/*
 * Turns one raw socket message string into a typed user event. The text is parsed as a JSON object
 * and its type field picks the branch. Only the updateWalletBalance branch decodes the payload
 * with Gson into a wire message, which it then maps to domain balances. Every other type, and any
 * caught JSONException or ClassCastException, yields the UnknownEvent singleton.
 */
package team.uptech.strimmerz.data.user_events_parsing

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONException
import org.json.JSONObject
import team.uptech.strimmerz.data.socket.model.incoming.UpdateWalletBalanceMessage
import team.uptech.strimmerz.domain.user.model.Balance
import team.uptech.strimmerz.domain.user.model.BalanceInfo
import team.uptech.strimmerz.domain.user.model.Currency
import team.uptech.strimmerz.domain.user.model.CurrencyType
import team.uptech.strimmerz.utils.logError

object UserEventMapper {

    private val gson = GsonBuilder().create()

    fun mapToUserEvent(input: String): UserEvent {
        return try {
            val rootObject = JSONObject(input)
            // A missing type key throws JSONException, and a non-string value throws
            // ClassCastException; the outer catches turn both into UnknownEvent.
            val type = rootObject.get("type") as String

            // totalUsers messages are dropped before any payload work.
            if (type == "totalUsers") return UnknownEvent

            // A missing or non-object payload becomes an empty object, so the Gson step below
            // still gets valid JSON text; for example, payload 5 gives "{}".
            val payloadObject = if (rootObject.has("payload")) {
                try {
                    rootObject.getJSONObject("payload")
                } catch (e: Exception) {
                    JSONObject()
                }
            } else {
                JSONObject()
            }

            val payloadString = payloadObject.toString()

            when (type) {
                "updateWalletBalance" -> {
                    val updateWalletMessage = gson.fromJson(
                        payloadString,
                        UpdateWalletBalanceMessage::class.java
                    )

                    // Absent amount fields fall back to an empty display string and 0F, so each
                    // wire balance still yields one domain Balance.
                    val balances = updateWalletMessage.balances.map {
                        Balance(
                            it.displayCurrencyAmount ?: "",
                            it.currencyAmount ?: 0F,
                            Currency(
                                CurrencyType.fromId(it.currencyType),
                                it.currencyImage
                            )
                        )
                    }

                    UpdateBalanceEvent(
                        BalanceInfo(
                            balances,
                            updateWalletMessage.canCashOut
                        )
                    )
                }
                else -> UnknownEvent
            }
        } catch (e: JSONException) {
            // These two failure kinds are logged and not rethrown, so callers get an event instead
            // of an exception.
            logError(this, e)
            UnknownEvent
        } catch (e: ClassCastException) {
            logError(this, e)
            UnknownEvent
        }
    }
}
