/*
 * Wraps a ProfilePayload under one read-only field named payload.
 */
package team.uptech.strimmerz.data.api.model.request

class ProfileRequest (
    val payload: ProfilePayload
)
