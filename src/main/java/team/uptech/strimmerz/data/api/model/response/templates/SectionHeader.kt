/*
 * Wraps a SectionHeaderContent, which, unlike the footer's content, is declared non-null.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class SectionHeader(val content: SectionHeaderContent)
