package team.uptech.strimmerz.presentation.screens.games.round.io

import android.content.Context

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayer

class IOSoundPlayer(context: Context) : SoundPlayer(context) {


    // Sound id to raw resource
    private val soundsMap =
        hashMapOf(
            9 to R.raw.io_select_color,
            10 to R.raw.io_color_correct,
            11 to R.raw.io_color_eliminated,
            12 to R.raw.io_wheel_beep,
            13 to R.raw.io_stay_in,
            14 to R.raw.io_cash_out,

            3 to R.raw.otm_question_timer,
            5 to R.raw.timer_ends,
            6 to R.raw.otm_tick
        )


    /**
     * Returns the live map, not a copy.
     */
    override fun soundsResourcesMap(): HashMap<Int, Int> {
        return soundsMap
    }

    override fun loadSounds() {
        // Every mapped sound is loaded up front.
        load(soundsMap.keys.toList())
    }

}
