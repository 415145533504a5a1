/*
 * Holds header text and type as two non-null strings with value-based equality.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class SectionHeaderContent(val text: String, val type: String)
