/*
 * Holds a save-avatar result: a success flag and a path that defaults to empty when omitted.
 */
package team.uptech.strimmerz.data.api.model.response

class SaveAvatarResponse(
    var success: Boolean,
    var path: String = ""
)
