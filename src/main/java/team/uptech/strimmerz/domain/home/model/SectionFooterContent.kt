/*
 * Footer text, link and icon, any of which may be null.
 */
package team.uptech.strimmerz.domain.home.model

data class SectionFooterContent(val text: String?,
                                val link: String?,
                                val icon: String?)
