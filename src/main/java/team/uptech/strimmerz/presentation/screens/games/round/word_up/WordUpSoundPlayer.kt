/*
 * Supplies the Word Up sounds: a map from SoundUtils keys to raw audio resources. loadSounds hands
 * the base SoundPlayer the keys to load, and soundsResourcesMap exposes the lookup from key to
 * resource id.
 */
package team.uptech.strimmerz.presentation.screens.games.round.word_up

import android.content.Context
import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayer
import team.uptech.strimmerz.presentation.screens.games.round.SoundUtils

class WordUpSoundPlayer(context: Context): SoundPlayer(context) {

    /**
     * loadSounds names the same eight keys as this map; keep the two in step, or a loaded key has
     * no resource here.
     */
    private val soundsMap = hashMapOf(
        SoundUtils.ANSWER_SELECTION to R.raw.otm_answer_selection,
        SoundUtils.CORRECT_ANSWER to R.raw.otm_correct_answer,
        SoundUtils.WRONG_ANSWER to R.raw.otm_wrong_answer,
        SoundUtils.QUESTION_TIMER to R.raw.otm_question_timer,
        SoundUtils.QUESTION_TIMER_ENDS to R.raw.timer_ends,
        SoundUtils.TIMER_TICK to R.raw.otm_tick,
        SoundUtils.WU_ANSWER_SUBMITTED to R.raw.wu_answer_submitted,
        SoundUtils.WU_ROUND_RESULT_FLIP to R.raw.wu_round_result_flip
    )

    override fun loadSounds() {
        load(listOf(SoundUtils.ANSWER_SELECTION, SoundUtils.CORRECT_ANSWER, SoundUtils.WRONG_ANSWER,
            SoundUtils.QUESTION_TIMER, SoundUtils.QUESTION_TIMER_ENDS, SoundUtils.TIMER_TICK, SoundUtils.WU_ANSWER_SUBMITTED, SoundUtils.WU_ROUND_RESULT_FLIP))
    }


    /**
     * Returns the same map instance on every call.
     */
    override fun soundsResourcesMap(): HashMap<Int, Int> {
        return soundsMap
    }


}
