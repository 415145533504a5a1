/*
 * Describes an in-or-out question with the color-picker question's fields except the colors, and
 * adds a nullable type and a nullable count of users remaining.
 */
package team.uptech.strimmerz.data.socket.model.incoming.io

import java.util.Date

/**
 * Both type and usersRemaining may be null, so readers must handle their absence.
 */
class IOIncomingQuestionInOrOutMessage(val type: Int?,
                                       val gameId: String,
                                       val questionId: String,
                                       val usersRemaining: Int?,
                                       val prizeLadder: List<PrizeLadderElement>,
                                       val timeToAnswerQuestion: Date,
                                       val isUserStillInGame: Boolean,
                                       val virtualPrize: String?,
                                       val choiceReplacement: ChoiceReplacementMessage?,
                                       val roundId: String)
