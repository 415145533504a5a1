/*
 * Submits the player's answer to the current raise-the-bar question. It reads the flow state from
 * the holder and takes the poll path or the bar path. Late or repeated answers are rejected;
 * otherwise it fetches the user, sends a SubmitAnswer action through the game gateway and reports
 * SUCCESS.
 */
package team.uptech.strimmerz.domain.game.flow.raise_the_bar

import io.reactivex.Single

import java.util.Date

import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.game.flow.model.SubmitAnswer
import team.uptech.strimmerz.domain.game.question.SendAnswerResult
import team.uptech.strimmerz.domain.user.gateways.UserGatewayInterface

class RTBSubmitAnswerUseCase(private val gameGateway: GameGatewayInterface, private val userGateway: UserGatewayInterface, private val gameHolder: GameHolder) {

    fun submitAnswer(answer: Int): Single<SendAnswerResult> {
        val gameFlow = gameHolder.gameFlow()
        // A missing flow or a null state falls through to the elvis and yields an error Single
        // rather than a result.
        return gameFlow?.state()?.let {
            when {
                it is RTBPoll -> submitPollAnswer(it, answer)
                it is RTBBar -> submitBarAnswer(it, answer)
                else -> Single.just(SendAnswerResult.WRONG_STATE)
            }
        } ?: Single.error(IllegalStateException("Game flow doesn't exist"))
    }

    /**
     * A positive difference means now is past the deadline: with a deadline at 1000 ms and now at
     * 1500, the difference is 500, so the answer is rejected. The gateway call runs only as a side
     * effect, so its outcome never changes the SUCCESS result.
     */
    private fun submitPollAnswer(state: RTBPoll, answer: Int): Single<SendAnswerResult> =
        when {
            // the answer deadline has already passed
            (Date().time - (state.question.timeToAnswerQuestion.time)) > 0 -> Single.just(SendAnswerResult.ALREADY_ANSWERED)
            (state.rtbContext.latestAnswer != null) -> Single.just(SendAnswerResult.ALREADY_ANSWERED)
            else -> userGateway.getUser()
                .doOnSuccess { gameGateway.invokeGameAction(SubmitAnswer(state.gameId, state.questionId, it.name, answer, null)) }
                .flatMapSingle { Single.just(SendAnswerResult.SUCCESS) }
        }

    /**
     * Unlike the poll path, this path checks no deadline, so only a recorded latest answer blocks
     * a resubmission.
     */
    private fun submitBarAnswer(state: RTBBar, answer: Int): Single<SendAnswerResult> =
        when {
            (state.rtbContext.latestAnswer != null) -> Single.just(SendAnswerResult.ALREADY_ANSWERED)
            else -> userGateway.getUser()
                .doOnSuccess { gameGateway.invokeGameAction(SubmitAnswer(state.gameId, state.questionId, it.name, answer, null)) }
                .flatMapSingle { Single.just(SendAnswerResult.SUCCESS) }
        }
}
