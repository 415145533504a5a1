/*
 * Answers two device questions for the data layer: the Android id, and whether a network is
 * connected right now.
 */
package team.uptech.strimmerz.data

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.provider.Settings

class DeviceInfoProvider(private val context: Context) : DeviceInfoProviderInterface {

    /**
     * The device's Android id; empty when the system has none.
     */
    @SuppressLint("HardwareIds")
    override fun getDeviceId(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /**
     * activeNetworkInfo is null when there is no default network, and comparing with true turns
     * that null into false.
     */
    override fun isInternetConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
