/*
 * Holds fixed screen and header setups for the games. Each per-game header is a copy of
 * DEFAULT_HEADER_SETUP with only its logo fields swapped, so a change to the default reaches every
 * game header except in the logos it overrides. headerSetupForGameType picks a header by GameType
 * and falls back to the default.
 */
package team.uptech.strimmerz.domain.game.flow

import team.uptech.strimmerz.R
import team.uptech.strimmerz.domain.game.flow.model.GameType

object CustomGameScreenSetupConst {
    const val HEADER_BG_COLOR = "#000000"
    /**
     * 1f is fully opaque.
     */
    const val HEADER_BG_ALPHA = 1f
    const val HEADER_BG_BLUR = 5
    const val HEADER_TEXT_COLOR = "#ffffff"

    /**
     * 16.0 / 9.0 is about 1.78, a widescreen width-to-height ratio.
     */
    val PICTURE_THIS_SCREEN_SETUP: CustomGameScreenSetup = CustomGameScreenSetup(
        16.0 / 9.0,
        Image.Drawable(R.drawable.picture_this_bg)
    )

    /**
     * This must stay above the copies below, because object properties initialize top to bottom
     * and a copy of a not yet initialized default would fail. Apart from the default live icon and
     * the final logo, its fields are null or zero.
     */
    val DEFAULT_HEADER_SETUP = GameHeaderSetup(
        CustomHeaderLiveIcon.DEFAULT_INSTANCE,
        null,
        0f,
        0,
        null,
        Image.Drawable(R.drawable.tellie_show_logo)
    )

    // Picture This shows only its own logo
    private val PICTURE_THIS_HEADER_SETUP: GameHeaderSetup = DEFAULT_HEADER_SETUP.copy(
        logo1 = Image.Drawable(R.drawable.pt_logo),
        logo2 = null
    )

    /**
     * The other games replace only logo1 (left) and keep the default logo2 (right).
     */
    private val FAST_FACTS_HEADER_SETUP: GameHeaderSetup = DEFAULT_HEADER_SETUP.copy(
        logo1 = Image.Drawable(R.drawable.ff_logo_small)
    )

    private val RAISE_THE_BAR_HEADER_SETUP: GameHeaderSetup = DEFAULT_HEADER_SETUP.copy(
        logo1 = Image.Drawable(R.drawable.raise_the_bar_logo_small)
    )

    private val WORD_UP_HEADER_SETUP: GameHeaderSetup = DEFAULT_HEADER_SETUP.copy(
        logo1 = Image.Drawable(R.drawable.word_up_logo)
    )

    private val HUNT_HEADER_SETUP: GameHeaderSetup = DEFAULT_HEADER_SETUP.copy(
        logo1 = Image.Drawable(R.drawable.hunt_logo_short)
    )

    private val IN_OR_OUT_HEADER_SETUP: GameHeaderSetup = DEFAULT_HEADER_SETUP.copy(
        logo1 = Image.Drawable(R.drawable.io_logo_small)
    )

    /**
     * Any GameType without its own branch, including ones added later, takes the else branch and
     * gets the default header.
     */
    fun headerSetupForGameType(gameType: GameType): GameHeaderSetup {
        return when (gameType) {
            GameType.FAST_FACTS -> FAST_FACTS_HEADER_SETUP
            GameType.RAISE_THE_BAR -> RAISE_THE_BAR_HEADER_SETUP
            GameType.WORD_UP -> WORD_UP_HEADER_SETUP
            GameType.THE_HUNT -> HUNT_HEADER_SETUP
            GameType.IN_OR_OUT -> IN_OR_OUT_HEADER_SETUP
            GameType.PICTURE_THIS -> PICTURE_THIS_HEADER_SETUP
            else -> DEFAULT_HEADER_SETUP
        }
    }
}
