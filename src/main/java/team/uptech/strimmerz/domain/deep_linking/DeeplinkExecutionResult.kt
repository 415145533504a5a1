/*
 * Outcome of running a deeplink. The defaults describe an executed link with an empty error and
 * nothing to refresh.
 */
package team.uptech.strimmerz.domain.deep_linking

import team.uptech.strimmerz.domain.home.HomeViewType

data class DeeplinkExecutionResult(
    val error: String? = "",
    val executed: Boolean = true,
    val refresh: Boolean? = null,
    val viewTypeToRefresh: HomeViewType? = null,
)
