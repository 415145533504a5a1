/*
 * Holds logical sound ids as unique, consecutive Int constants from 0 to 21, grouped by name
 * prefix, in the form that sound players take as ids in load, play and stop. A new id must not
 * reuse an existing value, since ids serve as map keys in SoundPlayer.
 */
package team.uptech.strimmerz.presentation.screens.games.round

object SoundUtils {
    const val ANSWER_SELECTION = 0
    const val CORRECT_ANSWER = 1
    const val WRONG_ANSWER = 2
    const val QUESTION_TIMER = 3
    const val BAR_LOCK = 4
    const val QUESTION_TIMER_ENDS = 5
    const val TIMER_TICK = 6
    const val WU_ANSWER_SUBMITTED = 7
    const val WU_ROUND_RESULT_FLIP = 8

    const val IO_COLOR_SELECTED = 9
    const val IO_COLOR_CORRECT = 10
    const val IO_COLOR_ELIMINATED = 11
    const val IO_WHEEL_BEEP = 12
    const val IO_STAY_IN = 13
    const val IO_CASH_OUT = 14

    const val HUNT_WON_THE_GAME = 15

    const val PT_CORRECT_ANSWER = 16
    const val PT_CORRECT_LETTER = 17
    const val PT_INCORRECT_LETTER = 18
    const val PT_FINAL_5_SECONDS = 19
    const val PT_KEY_PRESS = 20
    const val PT_END_ROUND_EARLY = 21
}
