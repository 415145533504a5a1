/*
 * Holds one shoutout's sender, time, message text and styling as a GameEvent; avatar, avatarFrame,
 * size and fgLayer may be null.
 */
package team.uptech.strimmerz.domain.game.flow.model

import java.util.Date

data class ShoutoutEvent(
    val username: String,
    val avatar: String?,
    val avatarFrame: String?,
    val time: Date,
    val message: String,
    val size: Float?,
    val color: String,
    val fontColor: String,
    val fgLayer: String?
) : GameEvent
