/*
 * Maps each SoundUtils key the on-the-money presenter plays to a raw audio resource. It hands that
 * map and the list of keys to preload to the base SoundPlayer, which does the loading and
 * playback.
 */
package team.uptech.strimmerz.presentation.screens.games.round.on_the_money

import android.content.Context
import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayer
import team.uptech.strimmerz.presentation.screens.games.round.SoundUtils

class OnTheMoneySoundPlayer(context: Context) : SoundPlayer(context) {

    /**
     * The base player looks up resources for keys in this map.
     */
    private val soundsMap = hashMapOf(
            SoundUtils.ANSWER_SELECTION to R.raw.otm_answer_selection,
            SoundUtils.CORRECT_ANSWER to R.raw.otm_correct_answer,
            SoundUtils.WRONG_ANSWER to R.raw.otm_wrong_answer,
            SoundUtils.QUESTION_TIMER to R.raw.otm_question_timer,
            SoundUtils.QUESTION_TIMER_ENDS to R.raw.timer_ends,
            SoundUtils.TIMER_TICK to R.raw.otm_tick
    )

    override fun soundsResourcesMap() = soundsMap

    override fun loadSounds() {
        // All six mapped keys are preloaded, so this list must change together with the map.
        load(listOf(SoundUtils.ANSWER_SELECTION, SoundUtils.CORRECT_ANSWER, SoundUtils.WRONG_ANSWER, SoundUtils.QUESTION_TIMER, SoundUtils.QUESTION_TIMER_ENDS, SoundUtils.TIMER_TICK))
    }

}
