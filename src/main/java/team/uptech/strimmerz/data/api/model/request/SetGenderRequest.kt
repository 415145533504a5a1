/*
 * Wraps a SetGenderPayload as the request's single read-only payload field.
 */
package team.uptech.strimmerz.data.api.model.request

class SetGenderRequest(val payload: SetGenderPayload)
