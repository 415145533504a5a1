/*
 * Describes the answer display for one question: wheel elements with a spin index and duration, a
 * final color, the user's own color if any, the prize ladder, an optional virtual prize, and game,
 * question and round ids.
 */
package team.uptech.strimmerz.data.socket.model.incoming.io

import team.uptech.strimmerz.domain.game.flow.model.WheelElement

/**
 * As a data class, equality and copy cover all ten fields.
 */
data class IODisplayAnswerMessage(val gameId: String,
                                  val questionId: String,
                                  val myColor: String?,
                                  val wheel: List<WheelElement>,
                                  val spinIndex: Int,
                                  val spinDuration: Long,
                                  val finalColor: String,
                                  val prizeLadder: List<PrizeLadderElement>,
                                  val virtualPrize: String?,
                                  val roundId: String)
