/*
 * Builds answer-result GIF addresses in the form base/prefix/correct.gif or
 * base/prefix/incorrect.gif, with the prefix chosen by game type.
 */
package team.uptech.strimmerz.presentation.screens.games

import team.uptech.strimmerz.domain.game.flow.model.GameType

object GifProvider {
    fun getAnswerGifLink(gameType: GameType, correct: Boolean) =
            "$BASE_GIF_URL/${gameType.getGameTypePrefix()}/${if (correct) "correct" else "incorrect"}.gif"

    private const val BASE_GIF_URL = "https://media.example/giphys"

    /**
     * ON_THE_MONEY and FAST_FACTS share one prefix, so FAST_FACTS with correct = false gives
     * base/priceIsRight/incorrect.gif.
     */
    private fun GameType.getGameTypePrefix(): String =
            when (this) {
                GameType.ON_THE_MONEY,
                GameType.FAST_FACTS -> "priceIsRight"
                GameType.RAISE_THE_BAR -> "raiseTheBar"
                GameType.THE_HUNT -> "theHunt"
                GameType.WORD_UP -> "wordUp"
                GameType.IN_OR_OUT -> "inOrOut"
                GameType.PICTURE_THIS -> "pictureThis"
                GameType.TALK_SHOW -> "talkShow"
            }
}
