/*
 * Pairs a round name with the user's latest answer, which may be null.
 */
package team.uptech.strimmerz.domain.game.flow.raise_the_bar

import team.uptech.strimmerz.domain.game.flow.model.UserAnswer

data class RTBContext(val latestAnswer: UserAnswer?, val roundName: String)
