/*
 * Pairs a running total with one round's points; DEFAULT_INSTANCE sets both to zero.
 */
package team.uptech.strimmerz.domain.game.flow.model

data class Score(val totalScore: Int, val roundPoints: Int){
    companion object {
        val DEFAULT_INSTANCE = Score(0, 0)
    }
}
