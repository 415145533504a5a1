/*
 * Turns game messages whose type names start with "ff" into domain events. mapToEvent picks a
 * message class from the type string and parses the raw payload with the Gson it is given. It then
 * copies the fields into the matching event, and any other type yields UnknownEvent.
 */
package team.uptech.strimmerz.data.game_events_parsing

import com.google.gson.Gson
import org.json.JSONObject
import team.uptech.strimmerz.data.socket.model.incoming.ff.FFDisplayAnswerMessage
import team.uptech.strimmerz.data.socket.model.incoming.ff.FFEndRoundMessage
import team.uptech.strimmerz.data.socket.model.incoming.ff.FFIncomingQuestionMessage
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.UnknownEvent
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFDisplayAnswerEvent
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFEndRoundEvent
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFIncomingQuestionEvent
import team.uptech.strimmerz.domain.game.flow.on_the_money.model.FFScore

object FFMapper : GameTypeSpecificEventMapper {

	/**
	 * Each type handled below begins with this "ff" string.
	 */
	override fun prefix() = "ff"

	override fun mapToEvent(
			type: String,
			payload: String,
			payloadObject: JSONObject,
			timeDifference: Long,
			gson: Gson
	): GameEvent {
		// Matching is exact and case-sensitive, so "ffdisplayanswer" falls through to
		// UnknownEvent.
		return when (type) {
			"ffDisplayAnswer" -> {
				val msg = gson.fromJson(payload, FFDisplayAnswerMessage::class.java)
				FFDisplayAnswerEvent(
						gameId = msg.gameId,
						correctAnswer = msg.correctAnswer,
						isUserStillInGame = msg.isUserStillInGame
				)
			}

			"ffIncomingQuestion" -> {
				var msg = gson.fromJson(payload, FFIncomingQuestionMessage::class.java)
				FFIncomingQuestionEvent(
						id = msg.id,
						gameId = msg.gameId,
						roundName = msg.roundName,
						question = msg.question,
						answers = msg.answers,
						timeToAnswerQuestion = msg.timeToAnswerQuestion
				)
			}

			"ffEndRound" -> {
				// The end-round message nests its data: per-answer stats come from
				// whoAnsweredWhat.answers, and the score object is copied into a domain FFScore
				// and not passed through.
				var msg = gson.fromJson(payload, FFEndRoundMessage::class.java)
				FFEndRoundEvent(
						gameId = msg.gameId,
						endRoundBufferTime = msg.endRoundBufferTime,
						stats = msg.whoAnsweredWhat.answers,
						isUserStillInGame = msg.isUserStillInGame,
						score = FFScore(
								totalScore = msg.score.totalScore,
								roundPoints = msg.score.roundPoints,
								isCorrect = msg.score.isCorrect
						),
						lifelinesInfo = msg.lifeline
				)
			}

			else -> UnknownEvent
		}
	}
}
