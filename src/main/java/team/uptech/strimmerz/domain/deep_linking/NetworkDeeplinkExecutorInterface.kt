/*
 * Contract for executing a network deeplink, optionally tagged with its source home view, emitting
 * one execution result.
 */
package team.uptech.strimmerz.domain.deep_linking

import io.reactivex.Single
import team.uptech.strimmerz.domain.home.HomeViewType

interface NetworkDeeplinkExecutorInterface {
    fun executeNetworkDeeplink(link: String, fromView: HomeViewType? = null): Single<DeeplinkExecutionResult>
}
