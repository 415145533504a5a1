/*
 * Wraps a SetBirthdatePayload as the request's single read-only payload field.
 */
package team.uptech.strimmerz.data.api.model.request

class SetBirthdateRequest(val payload: SetBirthdatePayload)
