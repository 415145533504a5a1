/*
 * Lists the meta bar template kinds; of these, ContentBox sets only CONTENT_BOX.
 */
package team.uptech.strimmerz.domain.game.metabar

enum class MetaBarTemplateType {
    CONTENT_BOX,
    TIMER,
    UNKNOWN
}
