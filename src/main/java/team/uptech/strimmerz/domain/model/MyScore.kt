/*
 * Score summary where every field, including the winnings list, may be null.
 */
package team.uptech.strimmerz.domain.model

data class MyScore(
    val winnings: List<Winning>?,
    val score: String?,
    val header: String?,
    val subtitle: String?
)
