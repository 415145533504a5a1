/*
 * Holds the image, subject and body used for sharing. Only body can be changed.
 */
package team.uptech.strimmerz.domain.user.model

data class ShareModel(
    val image: String,
    val subject: String,
    var body: String
)
