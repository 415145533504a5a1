/*
 * Supplies the hunt round's sounds to the shared SoundPlayer base: soundsResourcesMap exposes the
 * id-to-resource map, and loadSounds passes the base load call the five sound ids that the map has
 * keys for.
 */
package team.uptech.strimmerz.presentation.screens.games.round.hunt

import android.content.Context

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayer
import team.uptech.strimmerz.presentation.screens.games.round.SoundUtils

class TheHuntSoundPlayer(context: Context) : SoundPlayer(context) {

    override fun soundsResourcesMap() = soundsMap

    // Sound type id to raw resource
    private val soundsMap = hashMapOf(
        SoundUtils.CORRECT_ANSWER to R.raw.th_correct_nswer,
        SoundUtils.WRONG_ANSWER to R.raw.th_wrong_answer,
        SoundUtils.HUNT_WON_THE_GAME to R.raw.confetti_animation_sound,
        SoundUtils.TIMER_TICK to R.raw.otm_tick,
        SoundUtils.QUESTION_TIMER_ENDS to R.raw.timer_ends
    )

    /**
     * The ids listed here match the keys of soundsMap one for one, so adding a sound means
     * updating both places.
     */
    override fun loadSounds() {
        load(
            listOf(
                SoundUtils.CORRECT_ANSWER,
                SoundUtils.WRONG_ANSWER,
                SoundUtils.HUNT_WON_THE_GAME,
                SoundUtils.TIMER_TICK,
                SoundUtils.QUESTION_TIMER_ENDS
            )
        )
    }
}
