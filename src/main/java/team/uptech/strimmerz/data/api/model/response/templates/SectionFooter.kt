/*
 * Wraps a SectionFooterContent, and the type allows that content to be null.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class SectionFooter (val content: SectionFooterContent?)
