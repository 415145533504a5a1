/*
 * Checks that the socket keeps retrying while its server cannot be reached, on a schedule driven
 * by the RxClock rule rather than real time. The holder is pointed at a closed local port and the
 * handler is started. Each failed connection then shows up as a disconnected event with an error,
 * which the test counts.
 */
package team.uptech.strimmerz.data.socket

import com.google.gson.Gson
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import team.uptech.strimmerz.data.DeviceInfoProviderInterface
import team.uptech.strimmerz.presentation.RxClock
import team.uptech.strimmerz.utils.LoggerImpl

/** The socket's reconnect backoff while the server stays away, on Rx's clock. */
@RunWith(RobolectricTestRunner::class)
class SocketConnectionHandlerTest {

    @get:Rule
    val clock = RxClock()

    @Test
    fun aServerAwayForLongIsStillTriedEveryMinute() {
        val holder = SocketConnectionHolder(Gson(), LoggerImpl)
        // A port that nothing listens on, so every try fails.
        holder.socketUrl = "ws://127.0.0.1:${ServerSocket(0).use { it.localPort }}"
        SocketConnectionHandler(holder, object : DeviceInfoProviderInterface {
            override fun getDeviceId() = "device"
            override fun isInternetConnected() = true
        }).start()
        val failures = AtomicInteger()
        holder.disconnectedEvents().filter { it.error != null }.subscribe { failures.incrementAndGet() }
        // Each pass moves Rx time on by one minute and expects exactly one more failure, so over
        // 15 minutes the retry delay must never grow beyond 60 s.
        repeat(15) { tried ->
            clock.pass(60_000)
            // The connection attempt runs on real threads, so the loop waits up to 5 s of wall
            // time for the count to move before asserting.
            val end = System.currentTimeMillis() + 5_000
            while (failures.get() == tried && System.currentTimeMillis() < end) Thread.sleep(10)
            assertEquals("tries within ${tried + 1} minutes", tried + 1, failures.get())
        }
    }
}
