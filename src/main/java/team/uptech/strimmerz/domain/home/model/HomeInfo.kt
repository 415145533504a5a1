/*
 * Pairs a title with the list of page views it holds.
 */
package team.uptech.strimmerz.domain.home.model

data class HomeInfo(val views: List<PageView>,
                    val title: String)
