/*
 * Holds the current gender, the options to choose from and an optional Reward.
 */
package team.uptech.strimmerz.domain.user.model

data class GenderData(
    val gender: String?,
    val options: List<String>,
    val reward: Reward?
)
