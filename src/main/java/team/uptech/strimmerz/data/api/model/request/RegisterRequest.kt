/*
 * Wraps a RegisterRequestPayload in a mutable payload field that can be replaced after
 * construction.
 */
package team.uptech.strimmerz.data.api.model.request

class RegisterRequest(
    var payload: RegisterRequestPayload
)
