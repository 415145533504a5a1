/*
 * Holds a birthdate as a plain string, with no format checked here.
 */
package team.uptech.strimmerz.data.api.model.request

class SetBirthdatePayload(val birthdate: String)
