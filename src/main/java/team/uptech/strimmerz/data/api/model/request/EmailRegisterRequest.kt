/*
 * Wraps an EmailRegisterRequestPayload in a mutable payload field that can be replaced after
 * construction.
 */
package team.uptech.strimmerz.data.api.model.request

class EmailRegisterRequest(
    var payload: EmailRegisterRequestPayload
)
