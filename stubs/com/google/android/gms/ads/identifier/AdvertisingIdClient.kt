// Stand-in for Google Play services' AdvertisingIdClient: the advertising id is a device service that a JVM does not have.
package com.google.android.gms.ads.identifier

import android.content.Context
import java.util.UUID

/**
 * Answers with this device's advertising id: a random UUID made on first use and kept in the
 * app's preferences, with ad tracking not limited.
 */
class AdvertisingIdClient {

    class Info(val id: String?, val isLimitAdTrackingEnabled: Boolean)

    companion object {
        private const val PREFERENCES = "advertising_id"
        private const val KEY_ID = "id"

        @JvmStatic
        fun getAdvertisingIdInfo(context: Context): Info {
            val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            val id = preferences.getString(KEY_ID, null) ?: UUID.randomUUID().toString().also {
                preferences.edit().putString(KEY_ID, it).apply()
            }
            return Info(id, false)
        }
    }
}
