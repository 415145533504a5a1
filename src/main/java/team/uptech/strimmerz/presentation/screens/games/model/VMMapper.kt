/*
 * Converts domain game events, questions, round results, prize ladder entries and shoutouts into
 * view-model objects for the game screens. Each public function is a stateless one-shot mapping,
 * so callers can use them in any order. The overloaded toQuestionVM and toChatMessageVM variants
 * choose the output shape by the argument's static type. Nullable domain text is replaced with
 * empty strings, and fractional percentages become whole-number percents by multiplying by 100 and
 * truncating.
 */
package team.uptech.strimmerz.presentation.screens.games.model

import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.game.chat.ChatMessageEvent
import team.uptech.strimmerz.domain.game.emoji_chat.EmojiChatMessageEvent
import team.uptech.strimmerz.domain.game.flow.model.GameType
import team.uptech.strimmerz.domain.game.flow.model.PrizeLadderElement
import team.uptech.strimmerz.domain.game.flow.model.Question
import team.uptech.strimmerz.domain.game.flow.model.Question.QuestionType
import team.uptech.strimmerz.domain.game.flow.model.RoundResult
import team.uptech.strimmerz.domain.game.flow.model.ShoutoutEvent
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.BarQuestion
import team.uptech.strimmerz.domain.game.flow.raise_the_bar.PollQuestion
import team.uptech.strimmerz.presentation.screens.games.round.io.PrizeLadderElementVM

object VMMapper {
    /**
     * Appends a colon to the username so the view shows the name followed by a colon before the
     * message text.
     */
    fun toChatMessageVM(event: ChatMessageEvent): ChatMessageVM = ChatMessageVM(
        event.date,
        event.username + ":",
        event.message,
        event.avatar,
        event.avatarFrame
    )

    /**
     * Emoji messages get an empty username, so no name prefix is shown before the message.
     */
    fun toChatMessageVM(event: EmojiChatMessageEvent): ChatMessageVM =
        ChatMessageVM(
            event.date,
            "",
            event.message,
            event.avatar,
            event.avatarFrame
        )

    fun toQuestionVM(question: Question): QuestionVM {
        // Fast-facts questions reuse the multiple-choice options model, and any question type not
        // listed here throws IllegalArgumentException instead of producing a view model.
        val options: QuestionOptionsVM = when (question.questionType) {
            QuestionType.HIGHER_LOWER -> HighLowOptionsVM(question.displayAnswer ?: "", question.answers)
            QuestionType.MULTIPLE_CHOICE -> MultipleChoiceOptionsVM(question.displayAnswer ?: "", question.answers)
            QuestionType.FAST_FACTS -> MultipleChoiceOptionsVM(question.displayAnswer ?: "", question.answers)
            QuestionType.FILL_THE_BLANK -> FillTheBlankOptionsVM(question.displayAnswer ?: "", question.answers)
            QuestionType.POLLING_VIEW -> PollOptions(question.answers)
            QuestionType.RAISE_THE_BAR -> BarOptions(question.answers)
            QuestionType.WORD_UP -> WordUpOptions(question.answers)
            else -> throw IllegalArgumentException("Question type is unknown: ${question.questionType}")
        }
        // A null description becomes an empty string, while the type, image and answer time pass
        // straight through.
        return QuestionVM(
            question.question,
            question.description ?: "",
            question.questionType,
            question.image,
            options,
            question.timeToAnswerQuestion
        )
    }

    fun toQuestionVM(question: PollQuestion): QuestionVM {
        val options = PollOptions(question.answers)
        return QuestionVM(
            question.question,
            "",
            QuestionType.POLLING_VIEW,
            question.image,
            options,
            question.timeToAnswerQuestion
        )
    }

    fun toQuestionVM(question: BarQuestion): QuestionVM {
        // Bar questions always start with no answer options, unlike the poll variant above, which
        // carries the question's answers into PollOptions.
        val options = BarOptions(emptyList())
        return QuestionVM(
            question.question,
            "",
            QuestionType.RAISE_THE_BAR,
            question.image,
            options,
            question.timeToAnswerQuestion
        )
    }

    /**
     * Both score figures come from roundResultPoints: the overall total and the points earned in
     * this round.
     */
    fun toWordUpRoundResultVM(result: RoundResult.WordUp): RoundResultVM.WordUpVM {
        val answers = toWordUpAnswersVMList(result)
        return RoundResultVM.WordUpVM(
            answers,
            result.roundResultPoints.totalScore,
            result.roundResultPoints.earnedInThisRoundPoints
        )
    }

    private fun toWordUpAnswersVMList(result: RoundResult.WordUp): List<RoundResultVM.WordUpVM.AnswerVM> {
        val list = mutableListOf<RoundResultVM.WordUpVM.AnswerVM>()

        val correctAnswer = result.correctAnswer
        // A blank correct-answer value skips both the header and the answer row, so the list may
        // begin with the top-answers header.
        if (correctAnswer.value.isNotBlank()) {
            list.add(RoundResultVM.WordUpVM.AnswerVM.CorrectAnswerHeader())
            list.add(
                RoundResultVM.WordUpVM.AnswerVM.Answer.CorrectAnswer(
                correctAnswer.value,
                (correctAnswer.percentage * 100).toInt(),
                correctAnswer.caption)
            )
        }

        // Each header is added only when rows follow it, so a blank correct answer plus no round
        // results yields an empty list.
        if (result.roundResults.isNotEmpty()) {
            list.add(RoundResultVM.WordUpVM.AnswerVM.TopAnswersHeader())
            list.addAll(result.roundResults.map { answer ->
                RoundResultVM.WordUpVM.AnswerVM.Answer.TopIncorrectAnswer(
                    answer.value, (answer.percentage * 100).toInt(), answer.caption)
            })
        }

        return list
    }

    fun toHuntRoundResultVM(result: RoundResult.Hunt): RoundResultVM.HuntVM {
        val answers = result.stats.map { answer -> RoundResultVM.HuntVM.AnswerVM(
            answer.value,
            "${answer.caption} of ${result.totalUsers}",
            (answer.percentage * 100).toInt()
        ) }
        return RoundResultVM.HuntVM(answers)
    }

    fun toPrizeLadderElementVM(element: PrizeLadderElement, roundId: String): PrizeLadderElementVM =
        when(element) {
            is PrizeLadderElement.Finished -> PrizeLadderElementVM.Finished(
                prize = element.prize,
                selected = element.roundId == roundId,
                winningColor = element.winningColor
            )
            is PrizeLadderElement.Upcoming -> PrizeLadderElementVM.Upcoming(
                prize = element.prize,
                selected = element.roundId == roundId,
                colors = element.colors
            )
        }

    fun toShoutoutVM(event: ShoutoutEvent): ShoutoutVM = event.run {
        // A missing size defaults to a scale of 1f.
        ShoutoutVM(username, avatar, avatarFrame, time, color, fontColor, message, fgLayer, size ?: 1f)
    }

    /**
     * Maps a game type to its logo drawable resource; types without a listed logo return null.
     */
    private fun gameTitleImage(gameType: GameType) : Int? = when(gameType) {
        GameType.RAISE_THE_BAR -> R.drawable.raise_the_bar_logo_small
        GameType.ON_THE_MONEY -> R.drawable.on_the_money_logo_small
        GameType.WORD_UP -> R.drawable.word_up_logo
        GameType.FAST_FACTS -> R.drawable.ff_logo_small
        GameType.THE_HUNT -> R.drawable.hunt_logo_short
        GameType.IN_OR_OUT -> R.drawable.io_logo_small
        GameType.PICTURE_THIS -> R.drawable.pt_logo
        else -> null
    }
}
