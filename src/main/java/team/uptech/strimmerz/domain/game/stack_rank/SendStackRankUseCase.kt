/*
 * Use case that accepts a stack-rank item list together with a game id and a question id.
 */
package team.uptech.strimmerz.domain.game.stack_rank

import team.uptech.strimmerz.presentation.templates.stack_rank.StackRankItem

class SendStackRankUseCase {

    fun sendStackRankState(stackRank: List<StackRankItem>, gameId: String, questionId: Int) {
    }

}
