/*
 * Gives callers the device id and connectivity state without needing a Context.
 */
package team.uptech.strimmerz.data

interface DeviceInfoProviderInterface {
    fun getDeviceId(): String
    fun isInternetConnected(): Boolean
}
