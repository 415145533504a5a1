/*
 * Holds a gender value as a free-form string with no validation here.
 */
package team.uptech.strimmerz.data.api.model.request

class SetGenderPayload(val gender: String)
