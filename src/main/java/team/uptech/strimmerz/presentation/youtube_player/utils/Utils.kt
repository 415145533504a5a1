/*
 * Reports whether the device has a connected network by reading ConnectivityManager's active
 * network info.
 */
package team.uptech.strimmerz.presentation.youtube_player.utils

import android.content.Context
import android.net.ConnectivityManager

object Utils {
    /**
     * True while the device has a connected network.
     */
    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Without a ConnectivityManager, or without an active network, the result is false.
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
