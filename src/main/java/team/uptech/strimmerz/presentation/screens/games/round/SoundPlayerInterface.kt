/*
 * Sound player contract: create, load, play or stop by id, then destroy.
 */
package team.uptech.strimmerz.presentation.screens.games.round

interface SoundPlayerInterface {
    fun create()

    fun destroy()

    fun load(ids: List<Int>)

    fun play(id: Int, loop: Boolean = false)

    fun stop(id: Int)

    fun stopAll()
}
