/*
 * Wraps a VerifyCodeRequestPayload in a var, so the payload can be replaced after construction.
 */
package team.uptech.strimmerz.data.api.model.request

class VerifyCodeRequest(var payload: VerifyCodeRequestPayload)
