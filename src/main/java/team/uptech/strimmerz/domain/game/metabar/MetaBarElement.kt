/*
 * A sealed base that gives every meta bar element an id and a template type.
 */
package team.uptech.strimmerz.domain.game.metabar

sealed class MetaBarElement(
    val id: String,
    val templateType: MetaBarTemplateType,
)
