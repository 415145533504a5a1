package team.uptech.strimmerz.presentation.screens.games.round.on_the_money

import android.content.Context
import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayer

class OnTheMoneySoundPlayer(context: Context) : SoundPlayer(context) {

    /**
     * The keys are the ids the presenter plays. There is no 4, and 3 is the looping timer.
     */
    private val soundsMap = hashMapOf(
            0 to R.raw.otm_answer_selection,
            1 to R.raw.otm_correct_answer,
            2 to R.raw.otm_wrong_answer,
            3 to R.raw.otm_question_timer,
            5 to R.raw.timer_ends,
            6 to R.raw.otm_tick
    )

    override fun soundsResourcesMap() = soundsMap

    override fun loadSounds() {
        // Any id played but not listed here is never loaded.
        load(listOf(0, 1, 2, 3, 5, 6))
    }

}
