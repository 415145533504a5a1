/*
 * Reports whether the user joined late; every game detail defaults to null.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class JoinedLateResponse(
    val userJoinedLate: Boolean,
    val gameType: GameType? = null,
    val gameName: String? = null,
    val gameTime: String? = null
)
