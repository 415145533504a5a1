/*
 * Holds footer text, link and icon, each nullable, with value-based equality.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class SectionFooterContent (val text: String?, val link: String?, val icon: String?)
