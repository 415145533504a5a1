/*
 * GameEvent with prize, in/out user counts and split amount; endRoundBufferTime is a var, so
 * holders can replace it.
 */
package team.uptech.strimmerz.domain.game.flow.model

import java.util.Date

data class IOEndRoundEvent(
    val gameId: String,
    val prize: String,
    val usersIn: Int,
    val usersOut: Int,
    val splitAmount: String,
    val isUserStillInGame: Boolean,
    var endRoundBufferTime: Date
) : GameEvent
