/*
 * Bar background plus three optional slot elements: left, center and right.
 */
package team.uptech.strimmerz.data.templates_parsing

class MetaBarContent(
    val background: Background,
    val left: MetaBarElement?,
    val center: MetaBarElement?,
    val right: MetaBarElement?
)
