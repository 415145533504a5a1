/*
 * Converts "th" game socket messages into domain events. mapToEvent matches the type string, lets
 * Gson parse the payload, and maps the result. For the incoming-question type, Gson builds the
 * domain HuntIncomingQuestionEvent directly, with no separate message class. The answer response
 * can become one of three events, depending on which of its optional fields are present. Unmatched
 * types give UnknownEvent.
 */
package team.uptech.strimmerz.data.game_events_parsing

import com.google.gson.Gson
import org.json.JSONObject
import team.uptech.strimmerz.data.socket.model.incoming.HuntAnswerResponseMessage
import team.uptech.strimmerz.data.socket.model.incoming.th.HuntEndRoundMessage
import team.uptech.strimmerz.domain.game.flow.hunt.model.HuntEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.hunt.model.HuntQuestion
import team.uptech.strimmerz.domain.game.flow.model.EndRoundAnswer
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.HuntAnsweredIncorrectlyEvent
import team.uptech.strimmerz.domain.game.flow.model.HuntIncomingQuestionEvent
import team.uptech.strimmerz.domain.game.flow.model.HuntNextQuestionEvent
import team.uptech.strimmerz.domain.game.flow.model.HuntWonEvent
import team.uptech.strimmerz.domain.game.flow.model.UnknownEvent

/**
 * prefix returns "th", and all three matched type strings begin with those letters, including
 * "theHuntAnswerResponse".
 */
object THMapper : GameTypeSpecificEventMapper {
    override fun prefix() = "th"
    override fun mapToEvent(
        type: String,
        payload: String,
        payloadObject: JSONObject,
        timeDifference: Long,
        gson: Gson
    ): GameEvent = when (type) {
        "thEndRound" -> gson.fromJson(payload, HuntEndRoundMessage::class.java)
            .toHuntEndRoundEvent()
        "thIncomingQuestion" -> gson.fromJson(
            payload,
            HuntIncomingQuestionEvent::class.java
        )
            .toIncomingQuestionEvent()
        "theHuntAnswerResponse" -> gson.fromJson(
            payload,
            HuntAnswerResponseMessage::class.java
        )
            .toHuntAnsweredQuestionEvent()
        else -> UnknownEvent
    }

    /**
     * Missing answer fields are filled with defaults. A null value or caption becomes "", and a
     * null percentage becomes 0.0f, so EndRoundAnswer never receives nulls. totalUsers is read
     * from the same nested whoAnsweredWhat object.
     */
    private fun HuntEndRoundMessage.toHuntEndRoundEvent(): HuntEndRoundEvent {
        val whoAnsweredWhat = this.whoAnsweredWhat.let { whoAnsweredWhat ->
            whoAnsweredWhat.answers.map { answer ->
                EndRoundAnswer(
                    answer.value ?: "", answer.caption ?: "",
                    answer.percentage ?: 0.0f
                )
            }
        }
        return HuntEndRoundEvent(
            gameId,
            endRoundBufferTime,
            whoAnsweredWhat,
            isUserStillInGame,
            score,
            this.whoAnsweredWhat.totalUsers
        )
    }

    /**
     * Returns the same instance that Gson created rather than a new event.
     */
    private fun HuntIncomingQuestionEvent.toIncomingQuestionEvent(): HuntIncomingQuestionEvent {
        // Passes the parsed value through the property's setter
        this.timeToCompleteRound = timeToCompleteRound
        return this
    }

    /**
     * Chooses the event by which fields the server filled in, and timeToWait is checked first.
     * Example: timeToWait 30 gives HuntAnsweredIncorrectlyEvent(message, 30) even if nextQuestion
     * is also present. With no timeToWait but a nextQuestion, the result is HuntNextQuestionEvent.
     * With neither, it is HuntWonEvent.
     */
    private fun HuntAnswerResponseMessage.toHuntAnsweredQuestionEvent(): GameEvent {
        return if (this.timeToWait != null) {
            HuntAnsweredIncorrectlyEvent(
                message,
                this.timeToWait.toInt()
            )
        } else {
            // Only the id and text of the next question are carried into HuntQuestion.
            nextQuestion?.let { nextQuestion ->
                HuntNextQuestionEvent(
                    message,
                    HuntQuestion(
                        nextQuestion.id,
                        nextQuestion.text
                    )
                )
            } ?: HuntWonEvent(message)
        }
    }
}
