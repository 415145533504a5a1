/*
 * One prize entry made of three required strings: image, amount and color.
 */
package team.uptech.strimmerz.domain.model

data class Winning(
    val image: String,
    val amount: String,
    val color: String
)
