/*
 * Carries an image as a Base64 string together with its AvatarImageType.
 */
package team.uptech.strimmerz.domain.user.model

data class CompressionResult(
    val type: AvatarImageType,
    val base64EncodedString: String
)
