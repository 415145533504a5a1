/*
 * Carries a round's end results: who answered what, the correct answer, score, lifeline state and
 * whether the user is still in the game.
 */
package team.uptech.strimmerz.data.socket.model.incoming.pt

import java.util.Date

import team.uptech.strimmerz.domain.game.flow.model.Lifelines
import team.uptech.strimmerz.domain.game.flow.picture_this.PTScore

/**
 * endRoundBufferTime is a java.util.Date, so it is an absolute instant rather than a duration.
 */
class PTEndRoundMessage(val gameId: String, val name: String, val endRoundBufferTime: Date, val whoAnsweredWhat: PTWhoAnsweredWhat,
                             val correctAnswer: String, val isUserStillInGame: Boolean,
                            val lifeline: Lifelines, val score: PTScore)
