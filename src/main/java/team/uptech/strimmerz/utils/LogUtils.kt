/*
 * Holds constant tag strings for log calls.
 */
package team.uptech.strimmerz.utils

object LogUtils {
    const val SWRVE_IDENTIFY_FAILURE = "SWRVE_IDENTIFY_FAILURE"
    const val NO_DAGGER_COMPONENT_TAG = "NO_DAGGER_COMPONENT"
}
