/*
 * Holds a submitted flag and input text; default returns a new unsubmitted instance on every
 * access.
 */
package team.uptech.strimmerz.presentation.screens.games.round.word_up

data class WUInputProps(val answerWasSubmitted: Boolean,
                        val text: String) {
    companion object {
        val default: WUInputProps
            get() = WUInputProps(answerWasSubmitted = false, text = "")
    }
}
