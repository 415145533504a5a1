/*
 * Wraps a CashoutPayload under a single read-only field named payload.
 */
package team.uptech.strimmerz.data.api.model.request

class CashoutRequest(
    val payload: CashoutPayload
)
