/*
 * Wraps a LoginRequestPayload in a mutable payload field that can be replaced after construction.
 */
package team.uptech.strimmerz.data.api.model.request

class LoginRequest(
    var payload: LoginRequestPayload
)
