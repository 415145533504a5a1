package team.uptech.strimmerz.presentation.screens.games.round.hunt

import android.content.Context

import team.uptech.strimmerz.R
import team.uptech.strimmerz.presentation.screens.games.round.SoundPlayer

class TheHuntSoundPlayer(context: Context) : SoundPlayer(context) {

    override fun soundsResourcesMap() = soundsMap

    // Sound type id to raw resource
    private val soundsMap = hashMapOf(
        1 to R.raw.th_correct_nswer,
        2 to R.raw.th_wrong_answer,
        15 to R.raw.confetti_animation_sound,
        6 to R.raw.otm_tick,
        5 to R.raw.timer_ends
    )

    /**
     * Keep this list in step with the keys of soundsMap, so every sound type loaded here has a raw
     * resource.
     */
    override fun loadSounds() {
        load(
            listOf(
                1,
                2,
                15,
                6,
                5
            )
        )
    }
}
