/*
 * One avatar frame, with its asset, link, name and equipped flag, all optional.
 */
package team.uptech.strimmerz.domain.frames

class Frame(val asset: String?,
            val link: String?,
            val name: String?,
            val equipped: Boolean?) {
}
