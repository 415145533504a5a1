/*
 * Wraps a PTContext as the RoundInProgress state that poses a question.
 */
package team.uptech.strimmerz.domain.game.flow.picture_this

import team.uptech.strimmerz.domain.game.flow.RoundInProgress

data class PTQuestion(val ptContext: PTContext) : RoundInProgress {
    override fun toString(): String = "PTQuestion(ptContext = $ptContext)"
}
