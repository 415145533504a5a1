/*
 * Game screen view contract: on attach the presenter sets the game type, custom look and video,
 * and later it passes keyboard visibility and triggers the winners confetti.
 */
package team.uptech.strimmerz.presentation.screens.games

import team.uptech.strimmerz.domain.game.flow.CustomGameScreenSetup
import team.uptech.strimmerz.domain.game.flow.model.GameType
import team.uptech.strimmerz.presentation.base.BaseViewInterface

interface GameViewInterface : BaseViewInterface {
    fun playVideo(videoLink: String)
    fun setGameType(gameType: GameType)
    fun setupCustomAppearance(gameSetup: CustomGameScreenSetup)
    fun handleEmojiKeyboardVisibility(shouldShow: Boolean)
    fun playConfettiAnimation()
}
