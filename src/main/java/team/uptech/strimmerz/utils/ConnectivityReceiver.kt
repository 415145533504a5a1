/*
 * Each broadcast reads the active network and pushes CONNECTED or DISCONNECTED into a
 * BehaviorSubject. getConnectivityUpdates gives a new subscriber the latest state at once, and
 * after that only the changes.
 */
package team.uptech.strimmerz.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Receives the system's connectivity changes (registered by the application for
 * ConnectivityManager.CONNECTIVITY_ACTION) and emits the resulting state.
 */
class ConnectivityReceiver : BroadcastReceiver() {

    enum class ConnectivityState { CONNECTED, DISCONNECTED }

    /**
     * Holds the last state for new subscribers. Before the first broadcast it holds nothing, so
     * subscribers wait for one.
     */
    private val updates = BehaviorSubject.create<ConnectivityState>()

    override fun onReceive(context: Context, intent: Intent?) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network counts as disconnected.
        val connected = manager.activeNetworkInfo?.isConnected == true
        updates.onNext(if (connected) ConnectivityState.CONNECTED else ConnectivityState.DISCONNECTED)
    }

    /**
     * Repeats are dropped for each subscriber: CONNECTED, CONNECTED, DISCONNECTED arrive as
     * CONNECTED, DISCONNECTED.
     */
    fun getConnectivityUpdates(): Observable<ConnectivityState> = updates.distinctUntilChanged()
}
