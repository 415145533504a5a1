/*
 * Qualifier names for @Named bindings; providers and consumers must use these same constants.
 */
package team.uptech.strimmerz.di.general.utils

object Const {
    const val VERSION_CODE = "versionCode"
    const val OBSERVE_SCHEDULER = "observe"
}
