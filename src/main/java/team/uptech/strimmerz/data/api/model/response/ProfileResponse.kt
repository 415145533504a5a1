/*
 * Wraps a success flag with a required ProfileDataResponse holding the profile.
 */
package team.uptech.strimmerz.data.api.model.response

class ProfileResponse(
    val success: Boolean,
    val profileData: ProfileDataResponse
)
