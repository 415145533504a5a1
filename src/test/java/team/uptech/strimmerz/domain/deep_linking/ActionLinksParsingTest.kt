/*
 * Checks the parsers for links that act rather than navigate.
 * DeepLinkingParser.parseJoinGameAction handles show joining and status, and
 * NetworkCallActionMapper.fromLink handles REST, websocket, avatar and guest calls. In each case
 * the path after "/app/" picks the action and query parameters supply its data. Links whose path
 * names no such action give null.
 */
package team.uptech.strimmerz.domain.deep_linking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomRequestAction
import team.uptech.strimmerz.domain.deep_linking.custom_calls.CustomWebsocketAction
import team.uptech.strimmerz.domain.deep_linking.custom_calls.EquipAvatarFrameRequestAction
import team.uptech.strimmerz.domain.deep_linking.custom_calls.EquipAvatarRequestAction
import team.uptech.strimmerz.domain.deep_linking.custom_calls.LoginAsGuestAction
import team.uptech.strimmerz.domain.deep_linking.custom_calls.NetworkCallActionMapper
import team.uptech.strimmerz.domain.deep_linking.custom_calls.PurchaseAvatarFrameRequestAction
import team.uptech.strimmerz.domain.deep_linking.custom_calls.PurchaseAvatarRequestAction
import team.uptech.strimmerz.domain.game.joining.JoinGame
import team.uptech.strimmerz.domain.game.joining.RequestGameShowStatus

/** The links that act rather than navigate: joining a show, network calls. */
class ActionLinksParsingTest {

    @Test
    fun joinGameAndShowStatusLinksCarryTheGameId() {
        // The joingame path reads its game id from "id", here on a custom-scheme link.
        assertEquals(JoinGame("42"), DeepLinkingParser.parseJoinGameAction("streamapp://streamshow.example/app/joingame?id=42"))
        // The getshowstatus path reads "gameid", not "id".
        assertEquals(RequestGameShowStatus("7"),
            DeepLinkingParser.parseJoinGameAction("https://streamshow.example/app/getshowstatus?gameid=7"))
        // A lobby path is navigation, not an action, so the result is null.
        assertNull(DeepLinkingParser.parseJoinGameAction("https://deeplink.example/app/lobby"))
    }

    @Test
    fun genericCallLinksCarryTheirDecodedQuery() {
        // The query mixes percent-encoded UTF-8, "+" for a space, and a key with no value.
        val query = "type=vote&name=J%C3%BCrgen+B&flag"
        // The map holds decoded values: the encoded bytes become the accented letter, "+" becomes
        // a space, and "flag" with no "=" maps to "". The second field keeps the raw query
        // unchanged.
        assertEquals(CustomRequestAction(mapOf("type" to "vote", "name" to "Jürgen B", "flag" to ""), query),
            NetworkCallActionMapper.fromLink("https://streamapp.example/app/genericrest?$query"))
        // genericws gives the websocket action, with the same decoded-map plus raw-query shape.
        assertEquals(CustomWebsocketAction(mapOf("event" to "cheer"), "event=cheer"),
            NetworkCallActionMapper.fromLink("https://streamapp.example/app/genericws?event=cheer"))
    }

    @Test
    fun avatarAndFrameLinksAreToldApart() {
        val base = "https://streamapp.example/app/"
        // purchaseavatar and equipavatar are prefixes of the frame paths, so all four are checked
        // to make sure each path reaches its own action.
        assertEquals(PurchaseAvatarFrameRequestAction("f1"), NetworkCallActionMapper.fromLink(base + "purchaseavatarframe?id=f1"))
        assertEquals(EquipAvatarFrameRequestAction("f2"), NetworkCallActionMapper.fromLink(base + "equipavatarframe?id=f2"))
        assertEquals(PurchaseAvatarRequestAction("a1"), NetworkCallActionMapper.fromLink(base + "purchaseavatar?id=a1"))
        assertEquals(EquipAvatarRequestAction("a2"), NetworkCallActionMapper.fromLink(base + "equipavatar?id=a2"))
        // loginguest needs no query and gives the single LoginAsGuestAction object.
        assertSame(LoginAsGuestAction, NetworkCallActionMapper.fromLink(base + "loginguest"))
        // A store path is not a network call, so the result is null.
        assertNull(NetworkCallActionMapper.fromLink("https://deeplink.example/app/store"))
    }
}
