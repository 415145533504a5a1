/*
 * Header text and a type string, both optional and not checked here.
 */
package team.uptech.strimmerz.domain.home.model

data class SectionHeaderContent(val text: String?,
                                val type: String?)
