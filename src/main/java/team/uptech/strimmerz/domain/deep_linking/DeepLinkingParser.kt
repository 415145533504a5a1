/*
 * Turns a link string into a navigation action or a join game action, handing each parse to
 * another component.
 */
package team.uptech.strimmerz.domain.deep_linking

import team.uptech.strimmerz.domain.game.joining.JoinGameAction
import team.uptech.strimmerz.domain.navigation.NavigationAction

object DeepLinkingParser {

    /**
     * Passes true as fromLink's second argument and returns its result, which may be null.
     */
    fun parseNavigationAction(link: String): NavigationAction? {
        return NavigationAction.fromLink(link, true)
    }

    /**
     * Returns null when neither join game pattern matches.
     */
    fun parseJoinGameAction(link: String): JoinGameAction? {
        return JoinGameActionDeepLinkingParser.parse(link)
    }
}
