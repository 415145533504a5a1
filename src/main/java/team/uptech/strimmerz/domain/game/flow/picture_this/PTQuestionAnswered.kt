/*
 * State for a finished Picture This word: the closing message plus its context.
 */
package team.uptech.strimmerz.domain.game.flow.picture_this

import team.uptech.strimmerz.domain.game.flow.RoundInProgress

data class PTQuestionAnswered(val message: String, val ptContext: PTContext) : RoundInProgress
