/*
 * Forwards app events to three analytics services: Amplitude gets titled events with optional JSON
 * properties, Swrve gets named events with string maps plus user attribute updates, and Kochava
 * gets a few named events and supplies attribution. Each public method builds its payload and
 * hands it to one or more private log helpers, so a single user action can reach several services
 * under different names. Once configureKochava has run, Kochava attribution results flow back
 * through the listener into Swrve user attributes. The three formatters are shared object state
 * reused by every call to logTimeOffset.
 */
package team.uptech.strimmerz.data.analytics

import com.amplitude.api.Amplitude
import com.kochava.base.AttributionUpdateListener
import com.kochava.base.Tracker
import com.swrve.sdk.SwrveSDK
import org.json.JSONException
import org.json.JSONObject
import team.uptech.strimmerz.StrimmerzApplication
import team.uptech.strimmerz.domain.model.MyScore
import team.uptech.strimmerz.domain.model.Winning
import team.uptech.strimmerz.utils.logError
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object AnalyticsWrapper {

    // Date formatter used in tracking time zone offsets
    private val timestampFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * Applied to a Float through String.format, so 2.5f becomes "2.50"; the default locale decides
     * the decimal separator.
     */
    private var floatFormatter = "%.2f"
    /**
     * No zone is set here, so this prints the device's own offset, for example -0800, which
     * logTimeOffset prefixes with "UTC".
     */
    private val userTimeZoneFormatter = SimpleDateFormat("ZZZZZ")

    /**
     * Kochava attribution updates go to the attributionUpdateListener property, which turns them
     * into Swrve user attributes.
     */
    fun configureKochava(application: StrimmerzApplication) {
        val configuration = Tracker.Configuration(application)
        Tracker.configure(configuration
                .setAttributionUpdateListener(AttributionUpdateListener { attrStr ->
                    attributionUpdateListener(attrStr)
                })
                .setAppGuid("YOUR_KOCHAVA_APP_GUID")
                .setLogLevel(3))
    }

    // Called by Kochava configuration
    private val attributionUpdateListener: (String) -> Unit = { attributionString ->
        try {
            // If either "network" or "campaign" is missing, getString throws JSONException, so no
            // user update is sent and the error is only logged.
            val json = JSONObject(attributionString)
            val network = json.getString("network")
            val campaign = json.getString("campaign")

            logUserUpdate(mapOf("network" to network, "campaign" to campaign))
        } catch (e: JSONException) {
            logError(e)
        }
    }

    /**
     * Sets the user id used by Amplitude.
     */
    fun setUserId(userId: String?) {
        Amplitude.getInstance().setUserId(userId)
    }

    fun setDeviceId(deviceId: String) {
        Amplitude.getInstance().setDeviceId(deviceId)
    }

    fun webMediaPlayed(url: String) {
        val param = JSONObject().put("url", url)
        logAmplitudeEvent("Web Media Played", eventData = param)
    }

    fun mediaPlayed(mediaId: String) {
        val param = JSONObject().apply {
            put("mediaId", mediaId)
        }

        // The same media id goes to Amplitude as a property and to Swrve as an event.
        logAmplitudeEvent("Media Played", eventData = param)

        logSwrveEvent("deeplink.media", mapOf("mediaId" to mediaId))
    }

    fun openedViaDeeplink(link: String) {
        val linkParam = JSONObject().apply {
            put("link", link)
        }
        logAmplitudeEvent("Opened via Deeplink", eventData = linkParam)
    }

    fun userOpenedWebView(url: String) {
        val linkParam = JSONObject().apply {
            put("url", url)
        }
        logAmplitudeEvent("Web View Opened", eventData = linkParam)
        logSwrveEvent("deeplink.web", mapOf("url" to url))
    }

    fun userGetIntoAppAfterSubmittingCorrectCode() {
        logAmplitudeEvent("Submitted correct verification code")
        logKochavaEvent(Tracker.Event("Successful Registration"))
    }

    fun userJoinedGame(gameid: String, gameType: String) {
        val gameIdParam = JSONObject().apply {
            // Amplitude receives the key "gameID", while the Swrve event below uses "gameId".
            put("gameID", gameid)
            put("gameType", gameType)
        }
        logAmplitudeEvent("Joined game", eventData = gameIdParam)
        logKochavaEvent(Tracker.Event("Showed host screen"))
        logSwrveEvent("deeplink.entergame", mapOf("gameId" to gameid))
    }

    /**
     * Both gaps are in seconds. For example, prelogin at 1000 ms and server at 3500 ms give 2.5,
     * sent as "2.50"; a server clock behind the device gives a negative value.
     */
    fun logTimeOffset(preloginTimestamp: Date, serverTimestamp: Date, postloginTimestamp: Date) {
        val stampDiff = (serverTimestamp.time - preloginTimestamp.time) / 1000f
        val offsetDiff = (postloginTimestamp.time - serverTimestamp.time) / 1000f

        logAmplitudeEvent("TimeOffset", eventData = JSONObject().apply {
            put("preloginTimestamp", timestampFormatter.format(preloginTimestamp))
            put("serverTimestamp", timestampFormatter.format(serverTimestamp))
            put("postloginTimestamp", timestampFormatter.format(postloginTimestamp))
            put("preloginOffset", floatFormatter.format(stampDiff))
            put("postloginOffset", floatFormatter.format(offsetDiff))
            put("userTimezone", "UTC" + userTimeZoneFormatter.format(Date()))
        })
    }

    /**
     * Sends an analytics event to Amplitude. The [eventData] param allows
     * for additional information within an event.
     */
    private fun logAmplitudeEvent(eventTitle: String, eventData: JSONObject? = null) {
        if ("production" == "production") {
            // A null eventData selects the title-only overload instead of sending an empty JSON
            // object.
            if (eventData != null) {
                Amplitude.getInstance().logEvent(eventTitle, eventData)
            } else {
                Amplitude.getInstance().logEvent(eventTitle)
            }
        }
    }

    /**
     * A null map selects the name-only Swrve event call.
     */
    private fun logSwrveEvent(eventTitle: String, eventData: Map<String, String>? = null) {
        if (eventData != null) {
            SwrveSDK.event(eventTitle, eventData)
        } else {
            SwrveSDK.event(eventTitle)
        }
    }

    private fun logKochavaEvent(kochavaEvent: Tracker.Event) {
        if ("production" == "production") {
            Tracker.sendEvent(kochavaEvent)
        }
    }

    /**
     * Shared by the Kochava attribution listener and logUserIdUpdate, so every Swrve attribute
     * update passes through here.
     */
    internal fun logUserUpdate(attrs: Map<String, String>) {
        SwrveSDK.userUpdate(attrs)
    }

    fun logUserIdUpdate(newId: String) {
        // The new id is stored as the Swrve user attribute "device_vendor_id", not passed to
        // Amplitude's setUserId.
        logUserUpdate(mapOf("device_vendor_id" to newId))
    }

    /* User progress through sign in
    */

    fun userOpenedPhoneNumberSection() {
        logAmplitudeEvent("Showed enter phone number screen")
    }

    fun userSubmittedPhoneNumber() {
        logAmplitudeEvent("Submitted phone number")
    }

    fun userSubmittedAuthCode() {
        logAmplitudeEvent("Submitted verification code")
    }

    fun lobbyFirstLoaded() {
        logSwrveEvent("lobby.firstloaded")
    }

    fun winnersScreenDisplayed(gameId: String, me: MyScore) {

        // Each winning becomes "index: amount, color, image", and the entries are joined with "|",
        // giving "0: …|1: …". Both a null list and an empty list produce an empty string.
        val winningsString: String = me.winnings?.mapIndexed { index, winning: Winning ->
            "$index: ${winning.amount}, ${winning.color}, ${winning.image}"
        }
                ?.joinToString("|") ?: ""

        // A null score is sent as an empty string, so the Swrve map always carries all three keys.
        logSwrveEvent("game.display_winners", mapOf("game_id" to gameId, "score" to (me.score
                ?: ""), "winnings" to winningsString))
    }

    fun gameIsOver(gameId: String) {
        logSwrveEvent("deeplink.gamehasended", mapOf("gameId" to gameId))
    }

    fun userTappedOnShareView() {
        logSwrveEvent("deeplink.share")
    }

    fun shareSmsOpened() {
        logSwrveEvent("deeplink.sms")
    }

    fun shareEmailOpened() {
        logSwrveEvent("deeplink.email")
    }

    fun shareFacebookOpened() {
        logSwrveEvent("deeplink.facebook")
    }

    fun shareTwitterOpened() {
        // Two separate Swrve events are sent for one tap, in this order.
        logSwrveEvent("share.twitter_opened")
        logSwrveEvent("deeplink.twitter")
    }

    fun inboxViewOpened() {
        logSwrveEvent("deeplink.inbox")
    }

    fun helpClick() {
        logAmplitudeEvent("Tapped on Help")
    }

    fun cashOutClick() {
        logAmplitudeEvent("Tapped on Cashout")
    }

    fun getShowStatusClicked(gameId: String) {
        logSwrveEvent("deeplink.action.getshowstatus", mapOf("gameId" to gameId))
    }

    fun shoutoutSubmitted(tierPrice: Float) {
        // toInt truncates toward zero, so a tier price of 4.99 is reported as "4".
        logSwrveEvent("deeplink.submitshoutout", mapOf("tierPrice" to tierPrice.toInt().toString()))
    }

    fun userEquippedFrame(frameId: String) {
        logSwrveEvent("deeplink.action.equipavatarframe", mapOf("id" to frameId))
    }

    fun userPurchasedFrame(frameId: String) {
        logSwrveEvent("deeplink.action.purchaseavatarframe", mapOf("id" to frameId))
    }

    fun userEquippedAvatar(avatarId: String) {
        logSwrveEvent("deeplink.action.equipavatar", mapOf("id" to avatarId))
    }

    fun userPurchasedAvatar(avatarId: String) {
        logSwrveEvent("deeplink.action.purchaseavatar", mapOf("id" to avatarId))
    }

    fun userPurchasedCoins(sku: String) {
        logSwrveEvent("deeplink.action.purchasecoins", mapOf("id" to sku))
    }

    fun genericWebSocketMessageClicked(parameters: Map<String, String>) {
        // The caller's map is sent unchanged as the Swrve payload, so its keys must already be in
        // the form Swrve should receive.
        logSwrveEvent("deeplink.genericws", parameters)
    }

    fun genericRestCallMessageClicked(parameters: Map<String, String>) {
        logSwrveEvent("deeplink.genericrest", parameters)
    }

    fun submitReferralCodeClicked() {
        logSwrveEvent("deeplink.refer")
    }
}
