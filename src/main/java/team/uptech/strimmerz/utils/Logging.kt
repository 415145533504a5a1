@file:JvmName("Logging")

package team.uptech.strimmerz.utils

import android.util.Log

/**
 * Logs an error under the caller's class name (or under the string itself when a tag is given).
 */
fun logError(source: Any? = null, e: Throwable) {
    val tag = tagOf(source)
    Log.e(tag, e.toString(), e)
    LoggerImpl.logError(tag, e)
}

@JvmName("logErrorFrom")
fun Any.logError(throwable: Throwable) = logError(this, throwable)

fun logDebug(source: Any?, message: String) {
    Log.d(tagOf(source), message)
}

fun logDebug(message: String) = logDebug(null, message)

private fun tagOf(source: Any?): String = when (source) {
    null -> "Strimmerz"
    is String -> source
    else -> source.javaClass.simpleName
}
