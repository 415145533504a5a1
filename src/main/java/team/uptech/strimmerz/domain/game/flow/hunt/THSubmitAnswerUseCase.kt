/*
 * Submits a typed hunt answer after local checks. The state must be a THQuestion whose deadline
 * has not passed and which holds no answer yet. Only then is the user fetched and a SubmitAnswer
 * action sent through the gateway.
 */
package team.uptech.strimmerz.domain.game.flow.hunt

import io.reactivex.Single

import java.util.Date

import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.game.flow.hunt.model.THQuestion
import team.uptech.strimmerz.domain.game.flow.model.SubmitAnswer
import team.uptech.strimmerz.domain.game.question.SendAnswerResult
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface

class THSubmitAnswerUseCase(
    internal val gameGateway: GameGatewayInterface,
    private val userGateway: UserGatewayInterface,
    private val gameHolder: GameHolder
) {

    fun submitAnswer(answerValue: String): Single<SendAnswerResult> {
        // If the flow or its state is null, the chain yields null, and the elvis operator turns
        // that into an error Single.
        return gameHolder.gameFlow()?.let { flow ->
            flow.state()?.let {
                if (it is THQuestion) {
                    val now = Date().time
                    // A passed deadline also reports ALREADY_ANSWERED. For example, a deadline of
                    // 1000 and a now of 1001 gives 1 > 0 and is rejected, while a now of exactly
                    // 1000 is allowed.
                    if (now - it.huntContext.roundEndTime.time > 0) {
                        Single.just(SendAnswerResult.ALREADY_ANSWERED)
                    } else if (it.huntContext.lastAnswer != null) Single.just(SendAnswerResult.ALREADY_ANSWERED)
                    else {
                        // The action is sent as a side effect once the user arrives. SUCCESS only
                        // means the action was dispatched, not that it was accepted.
                        userGateway.getUser()
                            .doOnSuccess { user ->
                                gameGateway.invokeGameAction(
                                    SubmitAnswer(
                                        it.gameId,
                                        it.question.id,
                                        user.name,
                                        null,
                                        answerValue
                                    )
                                )
                            }.flatMapSingle {
                                Single.just(SendAnswerResult.SUCCESS)
                            }
                    }
                } else Single.just(SendAnswerResult.WRONG_STATE)
            }
        } ?: Single.error(IllegalStateException("Game flow doesn't exist"))
    }
}
