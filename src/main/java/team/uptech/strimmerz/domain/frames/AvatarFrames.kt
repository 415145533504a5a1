/*
 * Groups an avatar, its changeable update time, the current frame and frame sections.
 */
package team.uptech.strimmerz.domain.frames

class AvatarFrames(val avatar: String?,
                   var avatarUpdatedAt: Long?,
                   val currentFrame: Frame,
                   val sections: List<FramesSection>)
