/*
 * Checks that InAppNotificationsGateway turns socket messages of type notification into typed
 * InAppNotification values. It feeds JSON straight into a SocketConnectionHolder that never
 * connects. idleSocket builds that holder with a Logger whose calls do nothing. Each test reads
 * the gateway's stream through a test observer that is made along with the test class.
 */
package team.uptech.strimmerz.data

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.data.socket.SocketConnectionHolder
import team.uptech.strimmerz.domain.model.InAppNotification
import team.uptech.strimmerz.utils.Logger

/** A socket holder that is never connected; tests push messages into it. */
fun idleSocket() = SocketConnectionHolder(Gson(), object : Logger {
    override fun logInfo(tag: String, message: String) {}
    override fun logError(tag: String, error: Throwable) {}
})

@RunWith(RobolectricTestRunner::class)
class InAppNotificationsGatewayTest {

    private val socket = idleSocket()
    // The observer subscribes before any receive, so it sees every message a test pushes.
    private val notifications = InAppNotificationsGateway(Gson(), socket).notificationEvents().test()

    // Wraps the payload in the notification envelope and pushes it into the holder's message
    // stream.
    private fun receive(payload: String) = socket.socketMessages.onNext("""{"type":"notification","payload":$payload}""")

    @Test
    fun generalNotificationCarriesLinkAndFormat() {
        receive(
            """{"type":"general","title":"New show","message":"Starts soon","asset":"a","link":"app/lobby",
            "format":{"border":"#1","background":"#2","text":"#3"}}"""
        )
        val general = notifications.values().single() as InAppNotification.General
        assertEquals(listOf("New show", "Starts soon", "a", "app/lobby"), listOf(general.title, general.message, general.asset, general.link))
        assertEquals(listOf("#1", "#2", "#3"), listOf(general.format.border, general.format.background, general.format.text))
    }

    @Test
    fun lifelineNotification() {
        // A lifeline with no link and only a border in its format still maps.
        receive("""{"type":"lifeline","title":"Lifeline","message":"You got one","asset":"l","format":{"border":"#1"}}""")
        val lifeline = notifications.values().single() as InAppNotification.Lifeline
        assertEquals(listOf("Lifeline", "You got one", "l"), listOf(lifeline.title, lifeline.message, lifeline.asset))
    }

    @Test
    fun otherOrBadMessagesEmitNothingAndDoNotStopTheStream() {
        // Three messages must emit nothing: a payload type the gateway does not map, an envelope
        // type other than notification, and text that is not JSON. A lifeline pushed after them
        // still arrives, so none of them ended the stream.
        receive("""{"type":"survey","title":"t","message":"m"}""")
        socket.socketMessages.onNext("""{"type":"toast","payload":{"type":"general","title":"t","message":"m"}}""")
        socket.socketMessages.onNext("not json")
        notifications.assertNoValues()
        receive("""{"type":"lifeline","title":"t","message":"m"}""")
        assertEquals(1, notifications.valueCount())
    }
}
