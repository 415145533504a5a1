/*
 * Wraps one required color string for a template background.
 */
package team.uptech.strimmerz.domain.home.model.templates

data class BackgroundDetail(val color: String)
