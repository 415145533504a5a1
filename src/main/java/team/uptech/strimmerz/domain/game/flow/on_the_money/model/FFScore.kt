/*
 * Holds the running total, this round's points and whether the answer was correct.
 */
package team.uptech.strimmerz.domain.game.flow.on_the_money.model

class FFScore(val totalScore: Int, val roundPoints: Int, val isCorrect: Boolean)
