/*
 * Holds a round's outcome as a sealed hierarchy with three variants, WordUpVM, HuntVM and PTVM, so
 * an exhaustive `when` over RoundResultVM must handle each of them.
 */
package team.uptech.strimmerz.presentation.screens.games.model

sealed class RoundResultVM {
    data class WordUpVM(
        val stats: List<AnswerVM>,
        val currentPoints: Int,
        val pointsInThisRound: Int
    ) : RoundResultVM() {
        /**
         * Lets stats hold both header markers and answer rows in one ordered list. The two header
         * classes carry no data.
         */
        sealed class AnswerVM {
            class CorrectAnswerHeader : AnswerVM()

            class TopAnswersHeader : AnswerVM()

            /**
             * flipped is the only mutable field and starts false. These are plain classes, so two
             * answers with equal text and numbers are still unequal.
             */
            sealed class Answer(
                val answerText: String,
                val percent: Int,
                val usersNumber: String,
                var flipped: Boolean = false
            ) :
                AnswerVM() {

                class CorrectAnswer(
                    answerText: String, percent: Int, usersNumber: String
                ) :
                    Answer(answerText, percent, usersNumber)

                class TopIncorrectAnswer(
                    answerText: String, percent: Int, usersNumber: String
                ) : Answer(answerText, percent, usersNumber)
            }
        }
    }

    data class HuntVM(val stats: List<AnswerVM>) : RoundResultVM() {

        data class AnswerVM(
            val text: String,
            val statsText: String,
            val percentage: Int
        )
    }

    data class PTVM(
        val currentPoints: Int,
        val pointsInThisRound: Int,
        val roundMessage: String?,
        val answers: List<String>
    ) : RoundResultVM()
}
