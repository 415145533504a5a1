/*
 * Turns socket events of one game type, whose type strings all begin with "ioo", into domain
 * GameEvent objects. mapToEvent picks a branch by the type string. The end-round payload is read
 * by Gson straight into its domain class. The question and display-answer payloads are first read
 * into incoming message classes and then copied field by field into domain events. Two private
 * helpers convert the nested prize ladder entries and the optional choice replacement on the way.
 * Any other type yields UnknownEvent.
 */
package team.uptech.strimmerz.data.game_events_parsing

import com.google.gson.Gson
import org.json.JSONObject
import team.uptech.strimmerz.data.socket.model.incoming.io.ChoiceReplacementMessage
import team.uptech.strimmerz.data.socket.model.incoming.io.IODisplayAnswerMessage
import team.uptech.strimmerz.data.socket.model.incoming.io.IOIncomingQuestionColorPickerMessage
import team.uptech.strimmerz.data.socket.model.incoming.io.IOIncomingQuestionInOrOutMessage
import team.uptech.strimmerz.data.socket.model.incoming.io.PrizeLadderElement
import team.uptech.strimmerz.domain.game.flow.io.ChoiceReplacement
import team.uptech.strimmerz.domain.game.flow.io.Subtitle
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.IODisplayAnswerEvent
import team.uptech.strimmerz.domain.game.flow.model.IOEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.model.IOQuestionColorPickerEvent
import team.uptech.strimmerz.domain.game.flow.model.IOQuestionInOrOutEvent
import team.uptech.strimmerz.domain.game.flow.model.UnknownEvent
import team.uptech.strimmerz.domain.game.flow.model.PrizeLadderElement as DomainPrizeLadderElement

object IOMapper : GameTypeSpecificEventMapper {

    /**
     * Returns a GameEvent for the given type string, reading its fields from the JSON text in
     * payload with the supplied gson.
     */
    override fun mapToEvent(
        type: String,
        payload: String,
        payloadObject: JSONObject,
        timeDifference: Long,
        gson: Gson
    ): GameEvent {
        // The first branch returns from the function directly. The other branches leave their
        // event as the value of the when expression, which is then returned.
        return when (type) {
            "iooEndRound" -> {
                // Gson maps the end-round payload directly onto the domain event class, so the
                // JSON field names must match that class's properties as Gson maps them.
                val it = gson.fromJson(
                    payload,
                    IOEndRoundEvent::class.java
                )
                it.endRoundBufferTime = it.endRoundBufferTime
                return it
            }

            "iooIncomingQuestionCashOutStayIn" -> {
                // When building the event, a missing usersRemaining becomes 0 and each prize
                // ladder entry goes through mapToDomainPrizeLadderElement. A null
                // choiceReplacement stays null.
                val it = gson.fromJson(payload, IOIncomingQuestionInOrOutMessage::class.java)
                IOQuestionInOrOutEvent(
                    gameId = it.gameId,
                    roundId = it.roundId,
                    questionId = it.questionId,
                    prizeLadder = it.prizeLadder.map { mapToDomainPrizeLadderElement(it) },
                    usersRemaining = it.usersRemaining ?: 0,
                    time = it.timeToAnswerQuestion,
                    isUserStillInGame = it.isUserStillInGame,
                    virtualPrize = it.virtualPrize,
                    choiceReplacement = mapToDomainChoiceReplacement(it.choiceReplacement)
                )
            }

            "iooDisplayAnswer" -> {
                val it = gson.fromJson(payload, IODisplayAnswerMessage::class.java)
                // The display-answer event carries the wheel, the spin index and duration, the
                // player's color and the final color. No choice replacement is mapped for it.
                IODisplayAnswerEvent(
                    gameId = it.gameId,
                    questionId = it.questionId,
                    myColor = it.myColor,
                    wheel = it.wheel,
                    spinIndex = it.spinIndex,
                    spinDuration = it.spinDuration,
                    finalColor = it.finalColor,
                    prizeLadder = it.prizeLadder.map { mapToDomainPrizeLadderElement(it) },
                    roundId = it.roundId,
                    virtualPrize = it.virtualPrize
                )
            }

            "iooIncomingQuestionColorPicker" -> {
                val it =
                    gson.fromJson(payload, IOIncomingQuestionColorPickerMessage::class.java)
                // This has the same shape as the in-or-out question, but it carries the offered
                // colors and no users-remaining count.
                IOQuestionColorPickerEvent(
                    gameId = it.gameId,
                    roundId = it.roundId,
                    questionId = it.questionId,
                    colors = it.colors,
                    prizeLadder = it.prizeLadder.map { mapToDomainPrizeLadderElement(it) },
                    time = it.timeToAnswerQuestion,
                    isUserStillInGame = it.isUserStillInGame,
                    virtualPrize = it.virtualPrize,
                    choiceReplacement = mapToDomainChoiceReplacement(it.choiceReplacement)
                )
            }

            else -> UnknownEvent
        }
    }

    /**
     * Each type string matched in mapToEvent begins with this value.
     */
    override fun prefix(): String {
        return "ioo"
    }

    /**
     * Chooses the ladder state by whether colors is present. An element whose colors is a list
     * becomes Upcoming carrying that list. One whose colors is null becomes Finished with its
     * winningColor, or an empty string when winningColor is also null. Prize and roundId are
     * copied in both cases.
     */
    private fun mapToDomainPrizeLadderElement(
        it: PrizeLadderElement
    ) = when {
        it.colors != null -> DomainPrizeLadderElement.Upcoming(
            prize = it.prize,
            roundId = it.roundId,
            colors = it.colors
        )
        else -> DomainPrizeLadderElement.Finished(
            prize = it.prize,
            roundId = it.roundId,
            winningColor = it.winningColor ?: ""
        )
    }

    /**
     * A null message gives null. Otherwise the header and the subtitle's image and text are copied
     * into the domain ChoiceReplacement and Subtitle.
     */
    private fun mapToDomainChoiceReplacement(choiceReplacement: ChoiceReplacementMessage?) =
        choiceReplacement?.let {
            ChoiceReplacement(
                it.header,
                Subtitle(it.subtitle.image, it.subtitle.text)
            )
        }
}
