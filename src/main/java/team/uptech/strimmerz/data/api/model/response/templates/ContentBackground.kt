/*
 * Holds an optional color and optional asset string, with no alpha.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class ContentBackground(
    val color: String?,
    val asset: String?
)
