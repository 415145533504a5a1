/*
 * Sends Logger calls to Bugfender, where errors go as toString, which carries only the class and
 * message and no stack trace.
 */
package team.uptech.strimmerz.utils

import com.bugfender.sdk.Bugfender

object LoggerImpl : Logger {
    override fun logInfo(tag: String, message: String) {
        Bugfender.i(tag, message)
    }

    override fun logError(tag: String, error: Throwable) {
        Bugfender.e(tag, error.toString())
    }
}
