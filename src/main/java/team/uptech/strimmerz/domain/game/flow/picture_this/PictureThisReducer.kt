/*
 * Pure state transition for the Picture This game: it takes the current GameState and an event and
 * returns the next state, and hands unhandled events to CommonEventsReducer. A question event
 * starts a round with a fresh PTContext. Letter events turn that context into a PTAnswerResponse.
 * The reset event turns a response back into PTQuestion, and a round-finished event yields
 * PTQuestionAnswered. These three states share PTContext, which ptContextFromState extracts so the
 * word, proofs and ids carry across transitions. Events that need a context leave the state
 * unchanged when the current state has none.
 */
package team.uptech.strimmerz.domain.game.flow.picture_this

import team.uptech.strimmerz.domain.game.flow.CommonEventsReducer
import team.uptech.strimmerz.domain.game.flow.GameState
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.LifelinesInfo
import team.uptech.strimmerz.domain.game.flow.model.PTCorrectLetterEvent
import team.uptech.strimmerz.domain.game.flow.model.PTDisplayAnswerEvent
import team.uptech.strimmerz.domain.game.flow.model.PTEndRoundEarlyEvent
import team.uptech.strimmerz.domain.game.flow.model.PTEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.model.PTQuestionEvent
import team.uptech.strimmerz.domain.game.flow.model.PTRoundFinishedEvent
import team.uptech.strimmerz.domain.game.flow.model.PTWrongLetterEvent
import team.uptech.strimmerz.domain.game.flow.model.UsedLifelineEvent

object PictureThisReducer {

    fun reduce(state: GameState, event: GameEvent): GameState {
        return when (event) {
            is PTQuestionEvent -> {
                // The word is taken from event.answer exactly as given. Proofs start empty and are
                // filled as correct letters arrive.
                PTQuestion(PTContext(word = event.answer, questionId = event.id, gameId = event.gameId,
                    timeToAnswerQuestion = event.timeToAnswerQuestion, proofs = emptyMap(), roundName = event.roundName))
            }
            is PTCorrectLetterEvent -> {
                ptContextFromState(state)?.let {ptContext ->

                    // reveal the guessed letter at every reported position
                    val newWord = ptContext.word.toMutableList()
                    // Positions are converted with toInt(), and an index past the word's length
                    // throws. For example, a three-entry word with letter A at positions 0 and 2
                    // gets A in its first and last entries.
                    event.positions.forEach { newWord[it.toInt()] = event.letter }
                    // Copying keeps the previous context's map unchanged. A letter reported twice
                    // overwrites its earlier proof.
                    val newCardsUrl = HashMap(ptContext.proofs)
                    newCardsUrl[event.letter] = event.proof

                    // A correct letter carries no wait. Only wrong letters take a delay from the
                    // event.
                    PTAnswerResponse(ptContext = ptContext.copy(word = newWord, proofs = newCardsUrl), correct = true, timeToWait = 0, letter = event.letter, message = null)
                } ?: state
            }

            is PTWrongLetterEvent -> {
                // The context is kept as it is, because a wrong letter reveals nothing and adds no
                // proof.
                ptContextFromState(state)?.let {
                    PTAnswerResponse(ptContext = it, correct = false, timeToWait = event.timeToWait, letter = event.letter, message = event.message)
                } ?: state
            }

            is PTRoundFinishedEvent -> {
                ptContextFromState(state)?.let {
                    // The revealed word is replaced with the event's full word split into
                    // one-character strings, so "CAT" becomes ["C","A","T"]. A null word throws
                    // here.
                    PTQuestionAnswered(message = event.message, ptContext = it.copy(word = event.word!!.toCharArray().map { char -> char.toString() }))
                }?: state
            }

            is PTResetAnswerEvent -> {
                // Only a response state goes back to PTQuestion, and its context is reused so
                // revealed letters and proofs survive. A reset in any other state does nothing.
                when (state) {
                    is PTAnswerResponse -> {
                        PTQuestion(state.ptContext)
                    }
                    else -> state
                }

            }

            is PTDisplayAnswerEvent -> {
                // A missing correct answer becomes the literal text "null".
                PTDisplayAnswer(correctAnswer = event.correctAnswer ?: "null", isUserStillInGame = event.isUserStillInGame)
            }

            is PTEndRoundEvent -> {
                // Built entirely from the event, ignoring the prior state. The event's score and
                // lifeline data are copied into the domain's own Score and LifelinesInfo types.
                PTEndRound(
                    name = event.name,
                    roundBufferTime = event.endRoundBufferTime,
                    correctAnswer = event.correctAnswer,
                    score = PTEndRound.Score(
                        totalScore = event.score.totalScore,
                        roundPoints = event.score.roundPoints,
                        roundMessage = event.score.roundMessage
                    ),
                    isUserStillInGame = event.isUserStillInGame,
                    stats = event.stats,
                    lifelinesInfo = LifelinesInfo(
                        balance = event.lifeline.balance,
                        message = event.lifeline.message,
                        format = event.lifeline.format,
                        toast = event.lifeline.toast
                    )
                )
            }

            is PTEndRoundEarlyEvent -> {
                // Only timeToAnswerQuestion changes, in whichever of the three context-carrying
                // states is current. Every other state passes through unchanged.
                when (state) {
                    is PTQuestion -> {
                        state.copy(ptContext = state.ptContext.copy(timeToAnswerQuestion = event.timeToAnswerQuestion))
                    }
                    is PTAnswerResponse -> {
                        state.copy(ptContext = state.ptContext.copy(timeToAnswerQuestion = event.timeToAnswerQuestion))
                    }
                    is PTQuestionAnswered -> {
                        state.copy(ptContext = state.ptContext.copy(timeToAnswerQuestion = event.timeToAnswerQuestion))
                    }
                    else -> state
                }

            }

            is UsedLifelineEvent -> {
                handleUsedLifelineEvent(state, event)
            }

            else -> CommonEventsReducer.reduce(state, event)
        }
    }

    /**
     * Applies only after a round has ended. The existing PTEndRound fields are carried into a
     * UsedLifeline state along with the event's new score, and that score's round message is
     * dropped. A null score or any other state returns the state unchanged.
     */
    private fun handleUsedLifelineEvent(
        gameState: GameState,
        event: UsedLifelineEvent
    ): GameState =
        when (gameState) {
            is PTEndRound -> {
                event.score?.let {
                    PTEndRound.UsedLifeline(
                        gameState.name, gameState.roundBufferTime, gameState.correctAnswer, gameState.score, gameState.isUserStillInGame,
                        gameState.stats, gameState.lifelinesInfo,
                        PTEndRound.Score(
                            totalScore = it.totalScore,
                            roundPoints = it.roundPoints,
                            roundMessage = null
                        )
                    )
                } ?: gameState
            }
            else -> gameState
        }

    /**
     * Returns the shared context for the three in-round states and null for any other state.
     * Callers turn that null into keeping the current state.
     */
    private fun ptContextFromState(gameState: GameState): PTContext? {
        return when (gameState) {
            is PTQuestion -> gameState.ptContext
            is PTAnswerResponse -> gameState.ptContext
            is PTQuestionAnswered -> gameState.ptContext
            else -> null
        }
    }
}
