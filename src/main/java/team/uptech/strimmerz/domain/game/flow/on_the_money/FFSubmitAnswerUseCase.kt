/*
 * Submits the player's answer to the fast-facts question kept in the shared GameHolder.
 * Out-of-state, late or repeated submissions get an immediate result. Otherwise it fetches the
 * user, sends two game actions through the game gateway, and reports success.
 */
package team.uptech.strimmerz.domain.game.flow.on_the_money

import io.reactivex.Single
import java.util.Date
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.game.flow.model.FFRecordAnswer
import team.uptech.strimmerz.domain.game.flow.model.SubmitAnswer
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFQuestion
import team.uptech.strimmerz.domain.game.question.SendAnswerResult
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface

class FFSubmitAnswerUseCase(
        private val gameGateway: GameGatewayInterface,
        private val userGateway: UserGatewayInterface,
        private val gameHolder: GameHolder
) {
    /**
     * Checks run in order: wrong state, deadline passed, then an answer already stored; a missing
     * flow or state gives an IllegalStateException error.
     */
    fun submitAnswer(answerIndex: Int, answerValue: String): Single<SendAnswerResult> =
            gameHolder.gameFlow()?.state()?.let { state ->
                when {
                    state !is FFQuestion -> Single.just(SendAnswerResult.WRONG_STATE)
                    (Date().time - state.question.timeToAnswerQuestion.time > 0) -> Single.just(SendAnswerResult.ALREADY_ANSWERED)
                    state.otmContext.lastUserAnswer != null -> Single.just(SendAnswerResult.ALREADY_ANSWERED)
                    else ->
                        userGateway.getUser()
                                .doOnSuccess {
                                    // The actions fire only once the user is emitted, the recorded
                                    // answer before the submission, and their return values are
                                    // ignored.
                                    gameGateway.invokeGameAction(FFRecordAnswer(answerValue))
                                    gameGateway.invokeGameAction(SubmitAnswer(state.question.gameId, state.question.id, it.name, answerIndex,null))
                                }.flatMapSingle { Single.just(SendAnswerResult.SUCCESS) }

                }
            }
                    ?: Single.error(IllegalStateException("Game flow doesn't exist"))

}
