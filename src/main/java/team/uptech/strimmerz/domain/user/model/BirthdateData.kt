/*
 * Pairs an optional birthdate with an optional Reward.
 */
package team.uptech.strimmerz.domain.user.model

import java.util.Date

data class BirthdateData(
    val date: Date?,
    val reward: Reward?
)
