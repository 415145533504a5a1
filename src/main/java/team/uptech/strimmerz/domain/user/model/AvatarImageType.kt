package team.uptech.strimmerz.domain.user.model

/**
 * Format of a compressed avatar image.
 */
enum class AvatarImageType {
    JPEG,
    PNG
}
