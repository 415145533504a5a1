/*
 * Carries one shoutout's display data, where the avatar, avatar frame and foreground layer may be
 * null.
 */
package team.uptech.strimmerz.presentation.screens.games.model

import java.util.Date

class ShoutoutVM(
    val username: String,
    val avatar: String?,
    val avatarFrame: String?,
    val time: Date,
    val bgColor: String,
    val fontColor: String,
    val message: String,
    val fgLayer: String?,
    val size: Float
)
