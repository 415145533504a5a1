/*
 * Supplies the base SoundPlayer with the picture-this round's sound keys and their raw resources.
 * loadSounds asks it to load all seven of them.
 */
package team.uptech.strimmerz.presentation.screens.games.round.picture_this

import android.content.Context

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayer
import team.uptech.strimmerz.presentation.screens.games.round.SoundUtils

class PictureThisSoundPlayer(context: Context) : SoundPlayer(context)  {

    // Sound keys mapped to their raw resources
    private val soundsMap = hashMapOf(
            SoundUtils.PT_CORRECT_ANSWER to R.raw.pt_correct_answer,
            SoundUtils.PT_CORRECT_LETTER to R.raw.pt_correct_letter,
            SoundUtils.PT_INCORRECT_LETTER to R.raw.pt_incorrect_letter,
            SoundUtils.PT_FINAL_5_SECONDS to R.raw.pt_final_5_seconds,
            SoundUtils.PT_KEY_PRESS to R.raw.pt_key_press,
            SoundUtils.PT_END_ROUND_EARLY to R.raw.pt_end_round_early,
            SoundUtils.TIMER_TICK to R.raw.pt_timer_tick)
    /**
     * Returns the stored map itself, not a copy.
     */
    override fun soundsResourcesMap(): HashMap<Int, Int> {
        return soundsMap
    }
    /**
     * This key list repeats the map's keys by hand. A sound added to soundsMap but not here is
     * mapped, yet not loaded by this call.
     */
    override fun loadSounds() {
        load(listOf(   SoundUtils.PT_CORRECT_ANSWER,
                SoundUtils.PT_CORRECT_LETTER,    SoundUtils.PT_INCORRECT_LETTER,  SoundUtils.PT_FINAL_5_SECONDS,  SoundUtils.PT_KEY_PRESS,SoundUtils.PT_END_ROUND_EARLY, SoundUtils.TIMER_TICK))
    }
}
