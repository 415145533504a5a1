/*
 * Holds mutable fileType and avatar strings, both required and not nullable.
 */
package team.uptech.strimmerz.data.api.model.request

class SaveAvatarRequestPayload(
        var fileType: String,
        var avatar: String
)
