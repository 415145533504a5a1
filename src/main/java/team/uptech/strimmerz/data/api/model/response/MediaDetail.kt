/*
 * Pairs an asset string with a link, both required and non-null.
 */
package team.uptech.strimmerz.data.api.model.response

class MediaDetail(
    val asset: String,
    val link: String)
