/*
 * Carries one read-only paypal string, which must not be null.
 */
package team.uptech.strimmerz.data.api.model.request

class CashoutPayload (
    val paypal : String
)
