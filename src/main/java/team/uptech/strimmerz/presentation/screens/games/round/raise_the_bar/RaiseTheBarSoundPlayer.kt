/*
 * Supplies the raise-the-bar round's sounds to the shared SoundPlayer. soundsResourcesMap maps
 * integer keys to raw audio resources, and loadSounds hands load a list of SoundUtils keys to
 * prepare.
 */
package team.uptech.strimmerz.presentation.screens.games.round.raise_the_bar

import android.content.Context

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayer
import team.uptech.strimmerz.presentation.screens.games.round.SoundUtils

class RaiseTheBarSoundPlayer(context: Context): SoundPlayer(context) {
    /**
     * Order of entries does not matter in a HashMap, so listing key 5 before 4 changes nothing.
     */
    private val soundsMap = hashMapOf(
        Pair(0, R.raw.rtb_answer_selection),
        Pair(1, R.raw.rtb_correct_answer),
        Pair(2, R.raw.rtb_wrong_answer),
        Pair(3, R.raw.rtb_question_timer),
        Pair(5, R.raw.timer_ends),
        Pair(4, R.raw.rtb_bar_lock),
        Pair(6, R.raw.rtb_tick)
    )

    override fun soundsResourcesMap(): HashMap<Int, Int> {
        return soundsMap
    }

    override fun loadSounds() {
        load(listOf(SoundUtils.ANSWER_SELECTION,SoundUtils.CORRECT_ANSWER,SoundUtils.WRONG_ANSWER,SoundUtils.QUESTION_TIMER,SoundUtils.BAR_LOCK,SoundUtils.QUESTION_TIMER_ENDS, SoundUtils.TIMER_TICK))
    }
}
