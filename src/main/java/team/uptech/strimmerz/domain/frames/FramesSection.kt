/*
 * A non-null header over an ordered list of frames, as held in AvatarFrames sections.
 */
package team.uptech.strimmerz.domain.frames

class FramesSection(val header: String,
                    val content: List<Frame>)
