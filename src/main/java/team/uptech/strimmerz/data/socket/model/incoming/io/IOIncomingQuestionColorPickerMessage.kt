/*
 * Describes a color-picker question: the colors offered, the prize ladder, a Date for answering,
 * whether the user is still in the game, plus an optional virtual prize and choice replacement.
 */
package team.uptech.strimmerz.data.socket.model.incoming.io

import java.util.Date

/**
 * A plain class, so two instances compare by identity, not by field values.
 */
class IOIncomingQuestionColorPickerMessage(val gameId: String,
                                           val questionId: String,
                                           val colors: List<String>,
                                           val prizeLadder: List<PrizeLadderElement>,
                                           val timeToAnswerQuestion: Date,
                                           val isUserStillInGame: Boolean,
                                           val virtualPrize: String?,
                                           val choiceReplacement: ChoiceReplacementMessage?,
                                           val roundId: String)
