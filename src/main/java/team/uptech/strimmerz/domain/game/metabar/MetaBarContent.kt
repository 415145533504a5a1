/*
 * The meta bar layout: one background plus left, center and right slots, any of which may be null.
 */
package team.uptech.strimmerz.domain.game.metabar

class MetaBarContent(
    val background: Background,
    val left: MetaBarElement?,
    val center: MetaBarElement?,
    val right: MetaBarElement?,
)
