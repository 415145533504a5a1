package team.uptech.strimmerz.presentation.screens.games.round.picture_this

import android.content.Context

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayer

class PictureThisSoundPlayer(context: Context) : SoundPlayer(context)  {

    // Sound keys mapped to their raw resources
    private val soundsMap = hashMapOf(
            16 to R.raw.pt_correct_answer,
            17 to R.raw.pt_correct_letter,
            18 to R.raw.pt_incorrect_letter,
            19 to R.raw.pt_final_5_seconds,
            20 to R.raw.pt_key_press,
            21 to R.raw.pt_end_round_early,
            6 to R.raw.pt_timer_tick)
    override fun soundsResourcesMap(): HashMap<Int, Int> {
        return soundsMap
    }
    /**
     * These keys must match the keys of soundsMap, so a new sound has to be added in both places.
     */
    override fun loadSounds() {
        load(listOf(   16,
                17,    18,  19,  20,21, 6))
    }
}
