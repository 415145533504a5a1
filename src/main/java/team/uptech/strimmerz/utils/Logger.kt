/*
 * Logging contract with tagged info messages and tagged errors.
 */
package team.uptech.strimmerz.utils

interface Logger {

    fun logInfo(tag: String, message: String)
    fun logError(tag: String, error: Throwable)

}
