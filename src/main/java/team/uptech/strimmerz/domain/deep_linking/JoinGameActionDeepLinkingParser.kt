/*
 * Maps a link to a join game action by checking whether it contains one of two fixed link
 * patterns.
 */
package team.uptech.strimmerz.domain.deep_linking

import team.uptech.strimmerz.domain.game.joining.JoinGame
import team.uptech.strimmerz.domain.game.joining.JoinGameAction
import team.uptech.strimmerz.domain.game.joining.RequestGameShowStatus

object JoinGameActionDeepLinkingParser {

    private const val JOIN_GAME_LINK = "streamshow.example/app/joingame"
    private const val GET_SHOW_STATUS_FOR_GAME_LINK = "https://streamshow.example/app/getshowstatus?gameid="

    fun parse(link: String): JoinGameAction? {

        return when {
            // This check runs first, so a link containing both patterns becomes JoinGame.
            link.contains(JOIN_GAME_LINK) -> {
                // Takes everything after the first "?id=". For example, ".../app/joingame?id=42"
                // yields "42". Without "?id=", the whole link is used.
                JoinGame(link.substringAfter("?id="))
            }
            link.contains(GET_SHOW_STATUS_FOR_GAME_LINK) -> {
                // Everything after the prefix becomes the game id, trailing parameters included.
                // For example, "...gameid=7&x=1" yields "7&x=1".
                RequestGameShowStatus(link.substringAfter(GET_SHOW_STATUS_FOR_GAME_LINK))
            }
            else -> null
        }

    }

}
