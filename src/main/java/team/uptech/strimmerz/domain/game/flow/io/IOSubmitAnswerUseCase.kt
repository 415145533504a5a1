/*
 * Submits a player's answer to the current question of the active game, choosing the route by the
 * type of the game flow's current state. Both question kinds refuse a second answer recorded in
 * their context, and in-or-out also refuses once its time has passed. Otherwise the user is
 * fetched and its name is sent with the answer as a SubmitAnswer action.
 */
package team.uptech.strimmerz.domain.game.flow.io

import io.reactivex.Single
import java.util.Date
import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.game.flow.model.SubmitAnswer
import team.uptech.strimmerz.domain.game.question.SendAnswerResult
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface

class IOSubmitAnswerUseCase(
    private val gameGateway: GameGatewayInterface,
    private val userGateway: UserGatewayInterface,
    private val gameHolder: GameHolder
) {

    /**
     * Gives an error when there is no game flow or the flow has no state; any state other than the
     * two question kinds gives WRONG_STATE.
     */
    fun submitAnswer(answer: String): Single<SendAnswerResult> =
        gameHolder.gameFlow()?.state()?.let {
            when (it) {
                is IOQuestion.ColorPick -> submitColorPickAnswer(
                    it,
                    answer
                )
                is IOQuestion.InOrOut -> submitInOrOutAnswer(
                    it,
                    answer
                )
                else -> Single.just(SendAnswerResult.WRONG_STATE)
            }
        } ?: Single.error(IllegalStateException("Game flow doesn't exist"))

    private fun submitColorPickAnswer(
        ioQuestion: IOQuestion.ColorPick,
        answer: String
    ): Single<SendAnswerResult> {
        // A non-null latestAnswer in the question's context returns ALREADY_ANSWERED at once,
        // without fetching the user or sending anything.
        return ioQuestion.ioContext.latestAnswer?.let {
            Single.just(SendAnswerResult.ALREADY_ANSWERED)
        } ?: userGateway.getUser().doOnSuccess {
            // The action is sent as a side effect once the user arrives, with null as its fourth
            // argument; SUCCESS is emitted only after this call returns.
            gameGateway.invokeGameAction(
                SubmitAnswer(
                    ioQuestion.gameId,
                    ioQuestion.questionId,
                    it.name,
                    null,
                    answer
                )
            )
        }.flatMapSingle { Single.just(SendAnswerResult.SUCCESS) }
    }

    private fun submitInOrOutAnswer(
        ioQuestion: IOQuestion.InOrOut,
        answer: String
    ): Single<SendAnswerResult> {
        val currentTime = Date()
        // Once the question's time has passed, an answer is no longer accepted
        return if (currentTime.time - ioQuestion.time.time > 0)
            // Example: a question time of 10,000 ms and a clock of 10,001 ms give a difference of
            // 1, so ALREADY_ANSWERED; at exactly 10,000 ms the answer still goes through.
            Single.just(SendAnswerResult.ALREADY_ANSWERED)
        else
            ioQuestion.ioContext.latestAnswer?.let {
                Single.just(SendAnswerResult.ALREADY_ANSWERED)
            } ?: userGateway.getUser().doOnSuccess {
                gameGateway.invokeGameAction(
                    SubmitAnswer(
                        ioQuestion.gameId,
                        ioQuestion.questionId,
                        it.name,
                        null,
                        answer
                    )
                )
            }.flatMapSingle { Single.just(SendAnswerResult.SUCCESS) }
    }
}
