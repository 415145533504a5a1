package team.uptech.strimmerz.presentation.screens.games.round.word_up

import android.content.Context
import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayer

/**
 * The keys are the sound ids the presenter passes to play and stop. For example, 3 is the looped
 * question timer and 6 is the tick. Key 4 has no entry.
 */
class WordUpSoundPlayer(context: Context): SoundPlayer(context) {

    private val soundsMap = hashMapOf(
        0 to R.raw.otm_answer_selection,
        1 to R.raw.otm_correct_answer,
        2 to R.raw.otm_wrong_answer,
        3 to R.raw.otm_question_timer,
        5 to R.raw.timer_ends,
        6 to R.raw.otm_tick,
        7 to R.raw.wu_answer_submitted,
        8 to R.raw.wu_round_result_flip
    )

    override fun loadSounds() {
        // Must list the same ids as soundsMap.
        load(listOf(0, 1, 2,
            3, 5, 6, 7, 8))
    }


    override fun soundsResourcesMap(): HashMap<Int, Int> {
        return soundsMap
    }


}
