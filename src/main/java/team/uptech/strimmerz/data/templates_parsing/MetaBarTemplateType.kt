/*
 * Kinds of meta-bar element, with UNKNOWN as a fallback kind.
 */
package team.uptech.strimmerz.data.templates_parsing

enum class MetaBarTemplateType {
    CONTENT_BOX, TIMER, UNKNOWN
}
