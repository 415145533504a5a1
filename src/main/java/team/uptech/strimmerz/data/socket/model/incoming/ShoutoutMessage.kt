/*
 * Shoutout with a required username, Date time and text, plus optional avatar, size and colour
 * styling.
 */
package team.uptech.strimmerz.data.socket.model.incoming

import java.util.Date

class ShoutoutMessage(
    val username: String,
    val avatar: String?,
    val avatarFrame: String?,
    val time: Date,
    val text: String,
    val size: Float?,
    val color: String?,
    val fontColor: String?,
    val fgLayer: String?
)
