/*
 * Plays the sounds for this game mode through the inherited SoundPlayer by mapping sound ids to
 * raw audio resources. `soundsResourcesMap` exposes the mapping, and `loadSounds` loads every id
 * in it, so a sound must be added to the map before it can be loaded.
 */
package team.uptech.strimmerz.presentation.screens.games.round.io

import android.content.Context

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayer
import team.uptech.strimmerz.presentation.screens.games.round.SoundUtils

class IOSoundPlayer(context: Context) : SoundPlayer(context) {


    // Sound id to raw resource
    private val soundsMap =
        hashMapOf(
            SoundUtils.IO_COLOR_SELECTED to R.raw.io_select_color,
            SoundUtils.IO_COLOR_CORRECT to R.raw.io_color_correct,
            SoundUtils.IO_COLOR_ELIMINATED to R.raw.io_color_eliminated,
            SoundUtils.IO_WHEEL_BEEP to R.raw.io_wheel_beep,
            SoundUtils.IO_STAY_IN to R.raw.io_stay_in,
            SoundUtils.IO_CASH_OUT to R.raw.io_cash_out,

            SoundUtils.QUESTION_TIMER to R.raw.otm_question_timer,
            SoundUtils.QUESTION_TIMER_ENDS to R.raw.timer_ends,
            SoundUtils.TIMER_TICK to R.raw.otm_tick
        )


    override fun soundsResourcesMap(): HashMap<Int, Int> {
        // Returns the same mutable map instance that is stored in this object.
        return soundsMap
    }

    override fun loadSounds() {
        // HashMap keys come in no set order, so sounds load in an unspecified order.
        load(soundsMap.keys.toList())
    }

}
