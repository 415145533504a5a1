/*
 * One winner entry with a required username and an optional avatar, frame, score and winnings.
 */
package team.uptech.strimmerz.domain.model

data class Winner(
    val username: String,
    val avatar: String?,
    val avatarFrame: String?,
    val score: String?,
    val winnings: List<Winning>?
)
