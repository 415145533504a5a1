/*
 * Checks a Word Up answer against the current game state before sending it. It needs a game flow,
 * a WUQuestion state, an unexpired deadline and no earlier answer. If any check fails it returns a
 * result code or error without sending anything. Otherwise it loads the user and sends
 * SubmitAnswer with the user's name, then reports SUCCESS.
 */
package team.uptech.strimmerz.domain.game.flow.word_up

import io.reactivex.Single

import java.util.Date

import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.game.flow.model.SubmitAnswer
import team.uptech.strimmerz.domain.game.flow.word_up.model.WUQuestion
import team.uptech.strimmerz.domain.game.question.SendAnswerResult
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface

class WUSubmitAnswerUseCase (
    internal val gameGateway: GameGatewayInterface,
    private val userGateway: UserGatewayInterface,
    private val gameHolder: GameHolder
) {

    fun submitAnswer(answerValue: String): Single<SendAnswerResult> =
        gameHolder.gameFlow()?.state()?.let { gameState ->
            if (gameState is WUQuestion) {
                // timeToAnswerQuestion is treated as an absolute deadline. Any moment after it,
                // even by one millisecond, is reported as ALREADY_ANSWERED rather than as a
                // separate code.
                if (Date().time - gameState.timeToAnswerQuestion.time > 0) Single.just(
                    SendAnswerResult.ALREADY_ANSWERED) else {

                    // These checks run when submitAnswer is called, but the user lookup and the
                    // gateway call run only once the returned Single is subscribed. If getUser
                    // completes without a user, flatMapSingle fails the Single instead of giving a
                    // code.
                    if (gameState.wuContext.lastAnswer != null) Single.just(SendAnswerResult.ALREADY_ANSWERED) else
                        userGateway.getUser().doOnSuccess { userInfo ->
                            gameGateway.invokeGameAction(SubmitAnswer(
                                gameState.gameId,
                                gameState.questionId,
                                userInfo.name,
                                null,
                                answerValue
                            ))
                        }.flatMapSingle {
                            // SUCCESS only means the action was handed to the gateway; no reply
                            // from it is awaited here.
                            Single.just(SendAnswerResult.SUCCESS)
                        }
                }

            } else Single.just(SendAnswerResult.WRONG_STATE)
        } ?: Single.error(IllegalStateException("Game flow doesn't exist"))

}
