/*
 * Shared meta bar element with a fixed id and UNKNOWN template type.
 */
package team.uptech.strimmerz.domain.game.metabar

object Unknown : MetaBarElement(
    "unsupported_element_id",
    MetaBarTemplateType.UNKNOWN
)
