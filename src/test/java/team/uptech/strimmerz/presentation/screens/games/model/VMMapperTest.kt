/*
 * Checks that VMMapper turns prize ladder entries, word-up round results, questions and shoutouts
 * into view models. Each test maps plain domain objects and asserts on the result, with no
 * schedulers or presenters involved.
 */
package team.uptech.strimmerz.presentation.screens.games.model

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import team.uptech.strimmerz.domain.game.flow.model.*
import team.uptech.strimmerz.presentation.screens.games.model.RoundResultVM.WordUpVM.AnswerVM
import team.uptech.strimmerz.presentation.screens.games.round.io.PrizeLadderElementVM

class VMMapperTest {

    @Test
    fun prizeLadderMarksOnlyTheCurrentRoundAndKeepsItsColours() {
        // selected is true only when the element's round id equals the current round passed as the
        // second argument: r1 against r2 gives false, r2 against r2 gives true.
        val finished = VMMapper.toPrizeLadderElementVM(PrizeLadderElement.Finished("$10", "r1", "red"), "r2") as PrizeLadderElementVM.Finished
        val upcoming = VMMapper.toPrizeLadderElementVM(PrizeLadderElement.Upcoming("$20", "r2", listOf("red", "blue")), "r2") as PrizeLadderElementVM.Upcoming
        assertEquals(listOf("$10", false, "red"), listOf(finished.prize, finished.selected, finished.winningColor))
        assertEquals(listOf("$20", true, listOf("red", "blue")), listOf(upcoming.prize, upcoming.selected, upcoming.colors))
    }

    /**
     * Every result built here has 10 points for the round, 50 in total and an empty lifelines
     * info.
     */
    private fun wordUp(correct: EndRoundAnswer, top: List<EndRoundAnswer>) = VMMapper.toWordUpRoundResultVM(
        RoundResult.WordUp(top, RoundResultPoints.WordUp(10, 50), LifelinesInfo(0f, "", null, null), correct)
    )

    /**
     * Turns a stats row into its class name; answer rows also get their text, percent and user
     * count.
     */
    private fun AnswerVM.row() = when (this) {
        is AnswerVM.Answer -> "${javaClass.simpleName} $answerText $percent% $usersNumber"
        else -> javaClass.simpleName
    }

    @Test
    fun wordUpResultListsTheCorrectAnswerThenTheTopAnswersInPercent() {
        // Fractions become whole percents: 0.5 shows as 50% and 0.25 as 25%.
        val result = wordUp(EndRoundAnswer("cat", "30 players", 0.5f), listOf(EndRoundAnswer("dog", "12 players", 0.25f)))
        assertEquals(
            listOf("CorrectAnswerHeader", "CorrectAnswer cat 50% 30 players", "TopAnswersHeader", "TopIncorrectAnswer dog 25% 12 players"),
            result.stats.map { it.row() }
        )
        assertEquals(50 to 10, result.currentPoints to result.pointsInThisRound)
        // A blank correct answer with no top answers gives no rows at all, not even the headers.
        assertEquals(emptyList<AnswerVM>(), wordUp(EndRoundAnswer(" ", "", 0f), emptyList()).stats)
    }

    private fun question(type: Question.QuestionType) =
        Question("q1", "g1", "r1", "How much?", listOf("1", "2"), Date(0), null, null, type, null)

    @Test
    fun fastFactsQuestionUsesTheMultipleChoiceOptions() {
        // Fast facts uses the multiple-choice options as given, with an empty display question and
        // an empty description.
        val vm = VMMapper.toQuestionVM(question(Question.QuestionType.FAST_FACTS))
        assertEquals(listOf("", listOf("1", "2"), ""), with(vm.options as MultipleChoiceOptionsVM) { listOf(displayQuestion, options, vm.description) })
    }

    @Test(expected = IllegalArgumentException::class)
    fun questionOfATypeWithoutOptionsIsRefused() {
        // THE_HUNT gets no options view model, so the mapper throws IllegalArgumentException.
        VMMapper.toQuestionVM(question(Question.QuestionType.THE_HUNT))
    }

    @Test
    fun shoutoutWithoutASizeIsFullSize() {
        val event = ShoutoutEvent("ann", null, null, Date(0), "Hi", null, "#000", "#fff", null)
        // A shoutout with a null size maps to 1f.
        assertEquals(1f, VMMapper.toShoutoutVM(event).size)
    }
}
