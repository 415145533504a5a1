/*
 * Wraps one OkHttp WebSocket and exposes its callbacks as RxJava streams of Connected,
 * Disconnected and raw text events. connect stores a new socket built from socketUrl, and each
 * listener callback acts only if it came from that stored socket, so events from replaced or
 * cleared sockets are dropped. Pings are answered with a pong here and never reach socketMessages.
 */
package team.uptech.strimmerz.data.socket

import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import team.uptech.strimmerz.data.socket.model.incoming.PingEvent
import team.uptech.strimmerz.data.socket.model.outgoing.MessageMapper
import team.uptech.strimmerz.utils.Logger

class SocketConnectionHolder(val gson: Gson,
                             val logger: Logger) {
    sealed class ConnectionState {
        class Connected : ConnectionState()
        class Disconnected(val error: Throwable? = null) : ConnectionState()
    }

    private var webSocket: WebSocket? = null

    private val disconnected = ConnectionState.Disconnected()
    /**
     * With no initial value, subscribers get nothing until the first onOpen; after that the latest
     * Connected is replayed to them.
     */
    internal val connectedSubject = BehaviorSubject.create<ConnectionState.Connected>()
    /**
     * Seeded with an error-free Disconnected, so subscribers see a disconnected state before any
     * connect, and later subscribers get the latest state replayed.
     */
    internal val disconnectedSubject = BehaviorSubject.createDefault(disconnected)
    internal val socketMessages = PublishSubject.create<String>()

    fun connectedEvents(): Observable<ConnectionState.Connected> = connectedSubject
    fun disconnectedEvents(): Observable<ConnectionState.Disconnected> = disconnectedSubject
    fun socketMessages(): Observable<String> = socketMessages

    private val listener: WebSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket?, response: Response?) {
            super.onOpen(webSocket, response)
            checkForCorrectWebSocketAndPerformAction(webSocket) {
                connectedSubject.onNext(ConnectionState.Connected())
            }
        }

        override fun onFailure(webSocket: WebSocket?, t: Throwable?, response: Response?) {
            super.onFailure(webSocket, t, response)
            checkForCorrectWebSocketAndPerformAction(webSocket) {
                // A failure carries its throwable, while onClosing reports null, so consumers can
                // tell an error from a normal close.
                disconnectedSubject.onNext(ConnectionState.Disconnected(t))
            }
        }

        override fun onClosing(webSocket: WebSocket?, code: Int, reason: String?) {
            super.onClosing(webSocket, code, reason)
            checkForCorrectWebSocketAndPerformAction(webSocket) {
                disconnectedSubject.onNext(ConnectionState.Disconnected())
            }
        }

        override fun onMessage(webSocket: WebSocket?, text: String?) {
            super.onMessage(webSocket, text)
            // Logging runs before the socket check, so messages from a stale socket are still
            // logged.
            if (text != null) {
                // Frequent message types are not logged
                if (!text.contains("\"type\":\"totalUsers\"") && !text.contains("\"type\":\"ping\"") && !text.contains(
                        "\"type\":\"chatMessage\""
                    )
                ) {
                    logger.logInfo("SOCKET_RECEIVE ${this@SocketConnectionHolder.hashCode()}", text.toString())
                }
            }
            checkForCorrectWebSocketAndPerformAction(webSocket) {
                text?.also {
                    // Pings are answered at once and swallowed; every other message goes to
                    // subscribers as the raw string.
                    if (MessageMapper.isPingEvent(it)) {
                        sendPongEvent(it)
                    } else {
                        socketMessages.onNext(it)
                    }
                }
            }
        }
    }

    /**
     * The socket server's address, set by the application from its settings before connecting.
     */
    lateinit var socketUrl: String

    // Synchronized with the listener's check: the new socket can open on OkHttp's thread before
    // newWebSocket returns, and its onOpen must wait for the reference rather than be dropped.
    @Synchronized
    fun connect() {
        val request = Request.Builder().url(socketUrl).build()
        // A fresh OkHttpClient is built on each call, and storing the new socket makes callbacks
        // from any earlier socket fail the check from then on.
        webSocket = OkHttpClient().newWebSocket(request, listener)
    }

    @Synchronized
    fun disconnect() {
        webSocket?.close(NORMAL_CLOSURE_CODE, null)
        // Clearing the reference makes the closed socket's later callbacks fail the identity
        // check, so disconnect itself emits no Disconnected event.
        webSocket = null
    }

    fun sendMessage(message: String) {
        if (!message.contains("\"type\":\"pong\"")) {
            logger.logInfo("SOCKET_SEND", message)
        }
        // This read is not synchronized, and with no current socket the message is dropped without
        // error.
        webSocket?.send(message)
    }

    // Runs the action only for events coming from the currently open socket
    internal fun checkForCorrectWebSocketAndPerformAction(
        webSocket: WebSocket?,
        action: () -> Unit
    ) {
        val current = synchronized(this) { this.webSocket }
        if (current != null && current == webSocket) {
            action()
        }
    }

    internal fun sendPongEvent(message: String) {
        // Parses the ping text into PingEvent, maps it to a pong with MessageMapper, serialises it
        // with the same Gson and sends it through sendMessage.
        sendMessage(gson.toJson(MessageMapper.toPongMessage(gson.fromJson(message, PingEvent::class.java))))
    }

    companion object {
        private const val NORMAL_CLOSURE_CODE = 1000
    }
}
