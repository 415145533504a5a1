/*
 * Sends the player's letter or whole-word guess for the current Picture This question through the
 * game gateway. Both methods read the current state from the game holder. Only when that state is
 * a PTQuestion do they build an action from its context and the user's name. Otherwise they return
 * WRONG_STATE without calling the gateway. SUCCESS is returned straight after the gateway call,
 * whatever the guess turns out to be.
 */
package team.uptech.strimmerz.domain.game.flow.picture_this

import io.reactivex.Single

import team.uptech.strimmerz.domain.game.GameGatewayInterface
import team.uptech.strimmerz.domain.game.flow.GameHolder
import team.uptech.strimmerz.domain.game.flow.model.PTAnswer
import team.uptech.strimmerz.domain.game.flow.model.PTLetterAnswer
import team.uptech.strimmerz.domain.game.flow.model.PTSubmitLetter
import team.uptech.strimmerz.domain.game.flow.model.PTSubmitWord
import team.uptech.strimmerz.domain.game.question.SendAnswerResult
import team.uptech.strimmerz.domain.user.model.User

class PTSendAnswerUseCase(private val gameGateway: GameGatewayInterface, private val gameHolder: GameHolder, private val user: User) {
    fun submitLetter(letter: String): Single<SendAnswerResult> {
        // A null flow or any state other than PTQuestion falls through to WRONG_STATE, including a
        // PTAnswerResponse that is still showing a letter result.
        return when (val state = gameHolder.gameFlow()?.state()) {
            is PTQuestion -> {
                gameGateway.invokeGameAction(
                        PTSubmitLetter(gameId = state.ptContext.gameId, questionId = state.ptContext.questionId, username = user.name, answer = PTLetterAnswer(letter))
                )
                // SUCCESS here only means the action was passed to the gateway; whether the letter
                // was right arrives later as a reducer event.
                Single.just(SendAnswerResult.SUCCESS)
            }
            else -> Single.just(SendAnswerResult.WRONG_STATE)
        }
    }

    /**
     * Uses the same state check as submitLetter, so a word can only be sent while a PTQuestion is
     * current.
     */
    fun submitWord(word: List<String>): Single<SendAnswerResult> {
        return when (val state = gameHolder.gameFlow()?.state()) {
            is PTQuestion -> {
                // Letters are joined with no separator, e.g. ["C","A","T"] becomes "CAT". The
                // proofs collected from correct letters go along with it.
                val joinToString = word.joinToString(separator = "")
                gameGateway.invokeGameAction(
                        PTSubmitWord(gameId = state.ptContext.gameId, questionId = state.ptContext.questionId, username = user.name, answer = PTAnswer(word = joinToString, proofs = state.ptContext.proofs))
                )
                Single.just(SendAnswerResult.SUCCESS)
            }
            else -> Single.just(SendAnswerResult.WRONG_STATE)
        }
    }
}
