/*
 * Contract for handling an executable deeplink, optionally flagged by isDeeplink and tagged with
 * its originating home view.
 */
package team.uptech.strimmerz.domain.deep_linking

import team.uptech.strimmerz.domain.home.HomeViewType

interface DeeplinkExecutorFeatureInterface {
    fun handleExecutableDeeplink(link: String, isDeeplink: Boolean = false, fromView: HomeViewType? = null)
}
