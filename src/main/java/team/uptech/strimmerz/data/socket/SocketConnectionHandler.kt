/*
 * Reconnects the socket after each disconnect, waiting longer on each failed try. start subscribes
 * to the holder's connection and disconnection events: a connect resets the try count, and each
 * disconnect waits a backoff delay, then raises the count and restarts the connection. stop drops
 * both subscriptions so start can be called again.
 */
package team.uptech.strimmerz.data.socket

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import team.uptech.strimmerz.data.DeviceInfoProviderInterface
import team.uptech.strimmerz.utils.disposedBy
import team.uptech.strimmerz.utils.logError

class SocketConnectionHandler(
    private val socketConnectionHolder: SocketConnectionHolder,
    private val deviceInfoProvider: DeviceInfoProviderInterface
) {

    private val socketDisposables = CompositeDisposable()

    /**
     * Counts reconnects since the last successful connect or offline reset, and sets the exponent
     * of the next delay.
     */
    private var socketReconnectTry = DEFAULT_RECONNECT_TRY_NUMBER

    fun start() {
        socketConnectionHolder.connectedEvents().subscribe(
                { socketReconnectTry = DEFAULT_RECONNECT_TRY_NUMBER },
                { logError(throwable = it) }
        ) disposedBy socketDisposables

        socketConnectionHolder.disconnectedEvents()
                .onErrorResumeNext(Observable.just(SocketConnectionHolder.ConnectionState.Disconnected()))
                .doOnNext { it.error?.let { error -> logError(throwable = error) }}
                .delay {
                    // Exponential backoff, reset while the device is offline
                    if (!deviceInfoProvider.isInternetConnected()) {
                        socketReconnectTry = DEFAULT_RECONNECT_TRY_NUMBER
                    }

                    // 1.5^n seconds truncated, so tries 0 to 5 wait 1, 1, 2, 3, 5 and 7 seconds,
                    // and no try waits longer than MAX_RETRY_DELAY.
                    var delay = EXPONENTIAL_BACKOFF_BASE.pow(socketReconnectTry.toDouble()).toLong()
                    if (delay <= 0 || delay > MAX_RETRY_DELAY) {
                        delay = MAX_RETRY_DELAY
                    }
                    Observable.timer(delay, TimeUnit.SECONDS)
                }
                .subscribe(
                        {
                            // Raised only once the wait ends; the connected event resets it when
                            // the retry works.
                            socketReconnectTry++
                            socketConnectionHolder.disconnect()
                            socketConnectionHolder.connect()
                        },
                        { err -> logError(throwable = err) }
                ) disposedBy socketDisposables
    }

    fun stop() {
        // clear, unlike dispose, leaves the container usable for a later start.
        socketDisposables.clear()
    }

    companion object {
        private const val DEFAULT_RECONNECT_TRY_NUMBER = 0
        /**
         * Seconds: from try 11 on, when 1.5^n passes a minute, the server is tried once a minute.
         */
        private const val MAX_RETRY_DELAY = 60L
        private const val EXPONENTIAL_BACKOFF_BASE = 1.5
    }
}
