/*
 * Turns one raw socket message string into a domain GameEvent. It reads the string "type" field
 * and turns the "payload" into a JSONObject. Shared types are then built directly or decoded with
 * Gson. Any other type goes to the first game-specific mapper whose prefix it starts with. The
 * Gson instance and its date adapter are shared by every call; the adapter's offset is reset at
 * the start of each mapToGameEvent. JSON and cast failures are logged and give UnknownEvent
 * instead of an exception.
 */
package team.uptech.strimmerz.data.game_events_parsing

import com.google.gson.GsonBuilder
import java.util.Date
import kotlin.math.roundToInt
import org.json.JSONException
import org.json.JSONObject
import team.uptech.strimmerz.data.socket.model.incoming.EnterGameMessage
import team.uptech.strimmerz.data.socket.model.incoming.FooterHalfMessage
import team.uptech.strimmerz.data.socket.model.incoming.ShoutoutMessage
import team.uptech.strimmerz.data.socket.model.incoming.ShowStatusViewMessage
import team.uptech.strimmerz.data.socket.model.incoming.talk_show.TalkShowMessage
import team.uptech.strimmerz.domain.game.flow.CustomGameScreenSetup
import team.uptech.strimmerz.domain.game.flow.CustomGameScreenSetupConst
import team.uptech.strimmerz.domain.game.flow.CustomHeaderLiveIcon
import team.uptech.strimmerz.domain.game.flow.GameHeaderSetup
import team.uptech.strimmerz.domain.game.flow.Image
import team.uptech.strimmerz.domain.game.flow.model.CloseWinnersEvent
import team.uptech.strimmerz.domain.game.flow.model.DisplayWinnersEvent
import team.uptech.strimmerz.domain.game.flow.model.GameAvailableEvent
import team.uptech.strimmerz.domain.game.flow.model.GameEndedEvent
import team.uptech.strimmerz.domain.game.flow.model.GameEvent
import team.uptech.strimmerz.domain.game.flow.model.GameFlowState
import team.uptech.strimmerz.domain.game.flow.model.GameStartedEvent
import team.uptech.strimmerz.domain.game.flow.model.GameType
import team.uptech.strimmerz.domain.game.flow.model.Media
import team.uptech.strimmerz.domain.game.flow.model.ShoutoutEvent
import team.uptech.strimmerz.domain.game.flow.model.TotalUsersEvent
import team.uptech.strimmerz.domain.game.flow.model.UnknownEvent
import team.uptech.strimmerz.domain.game.flow.model.UpdateShoutoutQueueEvent
import team.uptech.strimmerz.domain.game.flow.model.UsedLifelineEvent
import team.uptech.strimmerz.domain.game.flow.model.UserIsOutOfGameEvent
import team.uptech.strimmerz.presentation.screens.games.GameScreenConst
import team.uptech.strimmerz.utils.logError

object GameEventMapper {

    /**
     * Kept as a field so mapToGameEvent can change its timeDifference before each parse; the Gson
     * below holds this same adapter object for every Date field it decodes.
     */
    private val dateAdjustingAdapter = DateAdjustingAdapter(0L)
    private val gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, dateAdjustingAdapter)
        .create()

    /**
     * Order matters because find returns the first mapper whose prefix matches. If one prefix is
     * the start of another, the earlier mapper takes the type.
     */
    private val mappers = listOf(FFMapper, RTBMapper, WUMapper, THMapper, IOMapper, PTMapper)

    /**
     * timeDifference goes both to the date adapter and to the game-specific mappers. JSONException
     * and ClassCastException become UnknownEvent; any other exception propagates to the caller.
     */
    fun mapToGameEvent(input: String, timeDifference: Long): GameEvent {

        // Must run before any gson.fromJson in this call, since Date fields decoded below use
        // whatever offset the adapter holds at that moment.
        dateAdjustingAdapter.timeDifference = timeDifference

        return try {
            val json = JSONObject(input)
            // A missing "type" throws JSONException and a non-string one throws
            // ClassCastException; both end in UnknownEvent. "totalUsers" is handled here before
            // the payload object is built, because its payload is a plain string. A non-string
            // payload gives TotalUsersEvent("").
            when (val type = json.get("type") as String) {
                "totalUsers" -> TotalUsersEvent(if (json.has("payload")) (json.get("payload") as? String
                    ?: "") else "")
                else -> {
                    // A payload that is present but not an object, such as an array or a number,
                    // falls back to an empty object. The branches below then decode an empty JSON
                    // object instead of failing.
                    val payloadObject =
                        if (json.has("payload")) {

                            try {
                                json.getJSONObject("payload")
                            } catch (exception: Exception) {
                                JSONObject()
                            }

                        } else {
                            JSONObject()
                        }
                    // Gson decoding works from this re-serialised string. InteractionBarMapper and
                    // the game-specific mappers also receive payloadObject so they can read fields
                    // directly.
                    val payload = payloadObject.toString()

                    when {
                        type == "updateShoutoutQueueStatus" -> {
                            // Gson decodes numbers in an untyped map as Double, so each value is
                            // rounded and stored as text: 2.6 becomes "3" and 4.0 becomes "4". A
                            // non-numeric value fails when read as Number, which ends in
                            // UnknownEvent.
                            val originalMap: Map<String, Number> = gson.fromJson(payload, Map::class.java) as Map<String, Number>
                            val targetMap = mutableMapOf<String, String>()

                            for ((key, value) in originalMap) {
                                targetMap[key] = "${value.toDouble().roundToInt()}"
                            }

                            UpdateShoutoutQueueEvent(targetMap)
                        }
                        type == "displayWinners" -> gson.fromJson(payload, DisplayWinnersEvent::class.java)
                        type == "enterGame" -> {
                            val enterGameMessage = gson.fromJson(payload, EnterGameMessage::class.java)
                            val gameType = GameType.forId(enterGameMessage.gameType)

                            // Only talk shows take their screen setup from the message.
                            // Picture-this uses a fixed setup, and every other type gets null.
                            val customGameScreenSetup: CustomGameScreenSetup? = when (gameType) {
                                GameType.TALK_SHOW -> parseCustomGameScreenSetup(enterGameMessage.talkshow)
                                GameType.PICTURE_THIS -> CustomGameScreenSetupConst.PICTURE_THIS_SCREEN_SETUP
                                else -> null
                            }

                            // A talk show with no talkshow block or no header falls back to the
                            // default header. Other types get the preset for their game type.
                            val headerSetup = when (gameType) {
                                GameType.TALK_SHOW -> parseGameHeaderSetup(enterGameMessage.talkshow) ?: CustomGameScreenSetupConst.DEFAULT_HEADER_SETUP
                                else -> CustomGameScreenSetupConst.headerSetupForGameType(gameType)
                            }

                            val gameId = enterGameMessage.gameId
                            // A media type/action pair that fromId does not recognise gives
                            // UnknownEvent.
                            val media = Media.fromId(id = enterGameMessage.media.type, action = enterGameMessage.media.action) ?: return UnknownEvent
                            // Interaction bar contents are read from the raw payloadObject rather
                            // than from the Gson model.
                            val interactionBarContents = InteractionBarMapper.parseInteractionBarContents(gson, payloadObject)

                            GameStartedEvent(gameId, gameType, media, interactionBarContents, customGameScreenSetup, headerSetup)
                        }
                        type == "totalUsers" -> gson.fromJson(payload, TotalUsersEvent::class.java)
                        type == "shoutout" -> {

                            // Missing background and font colours get fixed hex defaults below;
                            // all other fields pass through as decoded.
                            val shoutoutEvent = gson.fromJson(payload, ShoutoutMessage::class.java)
                            ShoutoutEvent(
                                shoutoutEvent.username,
                                shoutoutEvent.avatar,
                                shoutoutEvent.avatarFrame,
                                shoutoutEvent.time,
                                shoutoutEvent.text,
                                shoutoutEvent.size,
                                shoutoutEvent.color ?: "#221f5d",
                                shoutoutEvent.fontColor ?: "#ffffff",
                                shoutoutEvent.fgLayer
                            )
                        }
                        type == "userIsOutOfGame" -> gson.fromJson(payload, UserIsOutOfGameEvent::class.java)
                        // This event and the next carry no payload data, so nothing is decoded for
                        // them.
                        type == "gameHasEnded" -> GameEndedEvent()
                        type == "endWinners" -> CloseWinnersEvent()
                        type == "lifelineUsed" -> gson.fromJson(payload, UsedLifelineEvent::class.java)
                        type == "showStatusView" -> {

                            val showStatusViewMessage = gson.fromJson(payload, ShowStatusViewMessage::class.java)
                            // The return exits mapToGameEvent directly with the built event,
                            // skipping the rest of the when.
                            return parseGameAvailableEvent(showStatusViewMessage)
                        }
                        // Remaining types go to the first game-specific mapper whose prefix matches
                        else -> mappers.find { type.startsWith(it.prefix()) }?.let { theMapper ->
                            theMapper.mapToEvent(type = type, payload = payload, payloadObject = payloadObject, timeDifference = timeDifference, gson = gson)
                        } ?: UnknownEvent
                    }
                }
            }
        } catch (exception: JSONException) {
            // Only these two exception types are caught. Malformed payloads that make Gson throw
            // its own exceptions are not turned into UnknownEvent here.
            logError(exception)
            UnknownEvent
        } catch (exception: ClassCastException) {
            logError(exception)
            UnknownEvent
        }
    }

    /**
     * Missing title, colour and button text fields are filled with fixed defaults. The image and
     * action link are passed through unchanged.
     */
    private fun parseGameAvailableEvent(message: ShowStatusViewMessage): GameAvailableEvent {
        val actionLink = message.action.link
        val title = message.title ?: "We're Live"
        val titleColor = message.titleColor ?: "#fe7373"
        val image = message.image
        val footerInfo = GameFlowState.GameAvailable.FooterInfo(
            backgroundColor = message.footer.backgroundColor ?: "#ff686e",
            left = parseFooterHalfInfo(message.footer.left),
            right = parseFooterHalfInfo(message.footer.right)
        )
        val buttonInfo = GameFlowState.GameAvailable.ButtonInfo(
            backgroundColor = message.action.backgroundColor ?: "#ff686e",
            text = message.action.text ?: "Join The Show!",
            color = message.action.color ?: "#ffffff"
        )

        return GameAvailableEvent(
            image = image,
            title = title,
            titleColor = titleColor,
            footer = footerInfo,
            button = buttonInfo,
            buttonAction = actionLink
        )
    }

    /**
     * A null half gives null, so a footer may have a left half, a right half, both or neither.
     * Missing text becomes an empty string.
     */
    private fun parseFooterHalfInfo(message: FooterHalfMessage?): GameFlowState.GameAvailable.FooterHalfInfo? = message?.let {
        GameFlowState.GameAvailable.FooterHalfInfo(
            text = it.text ?: "",
            color = it.color ?: "#ffffff",
            icon = it.icon
        )
    }

    /**
     * Gives null when the talkshow block is absent. A portrait background URL is wrapped as an
     * Image.Link.
     */
    private fun parseCustomGameScreenSetup(talkShowMessage: TalkShowMessage?): CustomGameScreenSetup? = talkShowMessage?.let { message ->

        CustomGameScreenSetup(
            videoAspectRatio = message.videoAspectRatio,
            backgroundImage = message.portraitBackgroundImage?.let { Image.Link(it) }
        )
    }

    /**
     * Gives null when the talkshow block or its header is absent, so the caller falls back to
     * DEFAULT_HEADER_SETUP. A missing live block uses the default live icon instance, and a
     * missing asset uses the default icon. logo2 is always null.
     */
    private fun parseGameHeaderSetup(talkShowMessage: TalkShowMessage?): GameHeaderSetup? = talkShowMessage?.header?.let { message ->

        GameHeaderSetup(
            live = message.live?.let { liveIconMessage ->
                CustomHeaderLiveIcon(
                    icon = liveIconMessage.asset?.let { Image.Link(it) } ?: GameScreenConst.DEFAULT_LIVE_ICON,
                    font = liveIconMessage.font,
                    color = liveIconMessage.color ?: "#ffffff",
                    text = liveIconMessage.text ?: ""
                )
            } ?: CustomHeaderLiveIcon.DEFAULT_INSTANCE,
            backgroundColor = message.backgroundColor ?: CustomGameScreenSetupConst.HEADER_BG_COLOR,
            backgroundAlpha = message.backgroundAlpha ?: CustomGameScreenSetupConst.HEADER_BG_ALPHA,
            backgroundBlur = message.backgroundBlur ?: CustomGameScreenSetupConst.HEADER_BG_BLUR,
            logo1 = message.logo?.let { Image.Link(it) },
            logo2 = null
        )
    }
}
