// Stand-in for the show's backend: REST, WebSocket and media on localhost, with a small API for tests.
package stubs.server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.internal.ws.RealWebSocket
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.Collections
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

/** One REST call as received: method, path with query, raw body and the Authorization header. */
data class Call(val method: String, val path: String, val body: String, val authorization: String?)

/**
 * The backend the app talks to: REST under /api/ (and the few root paths), /version/, /static/,
 * /media/ and the WebSocket at /socket, all on one port of localhost. State lives in [Accounts].
 */
object BackendStandIn {
    internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private val lock = Any()
    private var server: MockWebServer? = null
    private var pinger: ScheduledExecutorService? = null
    private val calls = Collections.synchronizedList(mutableListOf<Call>())
    private val received = Collections.synchronizedList(mutableListOf<String>())
    private val clients = CopyOnWriteArrayList<Client>()
    private var pingCount = 0

    /** The last showStatusView and enterGame pushed, until gameHasEnded: replayed to late comers. */
    private var liveShow: String? = null
    private var liveGame: Pair<String, String>? = null

    /** The lowest app build accepted (GET /version/android.json); the app's own build is 6677. */
    @Volatile
    var minBuild = 6677

    /** The event that shows the in-app message campaign Swrve's content service hands out; no campaign while null. */
    @Volatile
    var campaignTrigger: String? = null

    /** Seconds between the pings sent to every socket; read by [start]. */
    var pingSeconds = 10L

    internal var base = "http://localhost:8088"
        private set

    internal class Client(val socket: WebSocket) {
        var user: User? = null
    }

    fun start(port: Int = 8088) {
        check(server == null) { "already started" }
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING
        base = "http://localhost:$port"
        server = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = handle(request)
            }
            start(port)
        }
        pinger = Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in-ping").apply { isDaemon = true } }
            .apply { scheduleAtFixedRate(::pingAll, pingSeconds, pingSeconds, TimeUnit.SECONDS) }
        log("listening on $base (REST $base/api/, socket ws://localhost:$port/socket)")
    }

    fun shutdown() {
        pinger?.shutdownNow()
        dropConnections()
        server?.shutdown()
        server = null
        synchronized(lock) {
            Accounts.reset()
            liveShow = null
            liveGame = null
        }
        minBuild = 6677
        campaignTrigger = null
        calls.clear()
        received.clear()
    }

    /** Sends a socket message (one JSON object with a "type") to every connected socket. */
    fun push(json: String): Int {
        val type = parse(json)?.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            ?: throw IllegalArgumentException("not a JSON object with a \"type\": $json")
        synchronized(lock) {
            when (type) {
                "showStatusView" -> liveShow = json
                "enterGame" -> liveGame = (parse(json)?.getAsJsonObject("payload")?.get("gameId")?.asString ?: "") to json
                "gameHasEnded" -> { liveShow = null; liveGame = null }
            }
        }
        clients.forEach { it.socket.send(json) }
        return clients.size
    }

    /** Every text message the app sent over its sockets, oldest first (pongs included). */
    fun socketMessages(): List<String> = synchronized(received) { received.toList() }

    /** Every HTTP request received, oldest first. */
    fun requests(): List<Call> = synchronized(calls) { calls.toList() }

    /** The last verification code sent to a phone number or e-mail address, as the user would read it. */
    fun lastCode(phoneOrEmail: String): String? = synchronized(lock) { Accounts.codes[phoneOrEmail] ?: Accounts.codes[phoneOrEmail.lowercase()] }

    /** Number of sockets open now. */
    fun connectedSockets(): Int = clients.size

    /**
     * Breaks every open socket without a close handshake, as a lost network would, so the app sees
     * a failure and reconnects. (A server-side WebSocket of mockwebserver has no call to cancel:
     * closing its input stream closes the TCP connection.)
     */
    fun dropConnections() {
        clients.forEach {
            val streams = RealWebSocket::class.java.getDeclaredField("streams").apply { isAccessible = true }.get(it.socket)
            (streams as? RealWebSocket.Streams)?.source?.close() ?: it.socket.close(1001, "dropped")
        }
        clients.clear()
    }

    /** Sends [json] to every socket signed in as [user]. */
    internal fun sendTo(user: User, json: String) {
        clients.filter { it.user === user }.forEach { it.socket.send(json) }
    }

    internal fun log(text: String) = println("[stand-in] $text")

    internal fun parse(text: String): JsonObject? =
        try { JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject } catch (e: Exception) { null }

    private fun handle(request: RecordedRequest): MockResponse {
        val body = request.body.readUtf8()
        calls += Call(request.method, request.path, body, request.getHeader("Authorization"))
        val url = request.requestUrl
        if (url.encodedPath() == "/socket") return MockResponse().withWebSocketUpgrade(SocketListener())
        return try {
            synchronized(lock) { Rest.route(request.method, url, body, request.getHeader("Authorization")) }
        } catch (e: Exception) {
            log("error on ${request.method} ${request.path}: $e")
            Rest.json(mapOf("success" to false, "msg" to "Server error: ${e.message}"), 500)
        }
    }

    private fun pingAll() {
        val ping = gson.toJson(mapOf("type" to "ping",
            "payload" to mapOf("id" to (++pingCount).toString(), "timestamp" to System.currentTimeMillis().toString())))
        clients.forEach { it.socket.send(ping) }
    }

    private class SocketListener : WebSocketListener() {
        private lateinit var client: Client

        override fun onOpen(webSocket: WebSocket, response: Response) {
            client = Client(webSocket)
            clients += client
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            received += text
            if (!text.contains("\"type\":\"pong\"")) log("app sent: $text")
            synchronized(lock) { onSocketMessage(client, text) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
            clients -= client
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            clients.removeIf { it.socket === webSocket }
        }
    }

    private fun onSocketMessage(client: Client, text: String) {
        val message = parse(text) ?: return log("socket: not JSON: $text")
        val payload = message.get("payload")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val user = client.user
        when (message.get("type")?.takeIf { it.isJsonPrimitive }?.asString) {
            "authenticate" -> {
                val signedIn = Accounts.byToken(payload.text("token")) ?: return log("socket: authenticate with an unknown token")
                client.user = signedIn
                log("socket: signed in as ${signedIn.username ?: signedIn.id}")
                liveShow?.let(client.socket::send)
            }
            "ping" -> client.socket.send(gson.toJson(mapOf("type" to "pong", "payload" to payload)))
            "chatMessage" -> payload.text("message")?.let {
                broadcast("chatMessage", mapOf("date" to System.currentTimeMillis(),
                    "username" to (payload.text("username") ?: user?.username), "message" to it,
                    "avatar" to (payload.text("avatar") ?: user?.let(Accounts::avatarImage)),
                    "avatarFrame" to user?.let(Accounts::frameImage)))
            }
            "emojiChatMessage" -> payload.text("message")?.let {
                broadcast("emojiChatMessage", mapOf("date" to System.currentTimeMillis(), "message" to it,
                    "avatar" to user?.let(Accounts::avatarImage), "avatarFrame" to user?.let(Accounts::frameImage)))
            }
            "submitShoutout" -> user?.let { shoutout(it, payload.text("message") ?: return, shoutoutTier(payload.text("tier")) ?: return) }
            "getShowStatus" -> liveShow?.let(client.socket::send)
            "joinGame" -> liveGame?.takeIf { it.first == (payload.text("gameId") ?: payload.text("id")) }?.let {
                user?.games?.add(it.first)
                client.socket.send(it.second)
            }
        }
    }

    /** The tier of that name in the live game's shoutouts module. */
    private fun shoutoutTier(name: String?): JsonObject? = liveGame?.let { parse(it.second) }?.getAsJsonObject("payload")
        ?.getAsJsonArray("activities")?.map { it.asJsonObject }?.firstOrNull { it.text("type") == "shoutouts" }
        ?.getAsJsonObject("data")?.getAsJsonArray("tiers")?.map { it.asJsonObject }?.firstOrNull { it.text("name") == name }

    /** Charges the tier's price and shows the shoutout to everyone for [SHOUTOUT_SECONDS]. */
    private fun shoutout(user: User, message: String, tier: JsonObject) {
        val type = tier.get("currencyType").asInt
        val price = tier.get("currencyAmount").asFloat
        if ((user.balances[type] ?: 0f) < price) return log("socket: not enough coins for a ${tier.text("name")} shoutout")
        Accounts.credit(user, type, -price)
        broadcast("shoutout", mapOf("username" to user.username, "avatar" to Accounts.avatarImage(user), "avatarFrame" to Accounts.frameImage(user),
            "time" to Accounts.iso(Date(System.currentTimeMillis() + SHOUTOUT_SECONDS * 1000)), "text" to message,
            "color" to tier.text("color"), "fontColor" to tier.text("fontColor"), "fgLayer" to tier.text("fgLayer")))
    }

    private const val SHOUTOUT_SECONDS = 10L

    private fun broadcast(type: String, payload: Map<String, Any?>) {
        val json = gson.toJson(mapOf("type" to type, "payload" to payload))
        clients.forEach { it.socket.send(json) }
    }

    /** True while a game that was pushed with enterGame has not ended. */
    internal fun isLive(gameId: String?) = liveGame?.first == gameId
}

/** A non-blank string field, or null. */
internal fun JsonObject.text(name: String): String? =
    get(name)?.takeIf { it.isJsonPrimitive }?.asString?.trim()?.takeIf { it.isNotEmpty() }
