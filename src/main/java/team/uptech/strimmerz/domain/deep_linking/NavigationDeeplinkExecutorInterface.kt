/*
 * Contract for executing a navigation deeplink, told whether it arrived as a deeplink.
 */
package team.uptech.strimmerz.domain.deep_linking

interface NavigationDeeplinkExecutorInterface {
    fun executeNavigationDeeplink(link: String, isDeeplink: Boolean)
}
