// Stand-in for Anko's AnkoInternals (anko-commons is not served): builds an explicit Intent and puts each pair in as an extra.
package org.jetbrains.anko.internals

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

/**
 * Anko accepts any CharSequence extra; here one that is not a String, Parcelable or Serializable
 * throws IllegalArgumentException.
 */
object AnkoInternals {
    @JvmStatic
    fun <T> createIntent(context: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(context, clazz)
        for ((key, value) in params) {
            when (value) {
                null -> intent.putExtra(key, null as Serializable?)
                is String -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                else -> throw IllegalArgumentException("Extra '$key' has an unsupported type: ${value.javaClass.name}")
            }
        }
        return intent
    }
}
