/*
 * A section with an optional header and footer, a required id, and rows of templates that may be
 * null.
 */
package team.uptech.strimmerz.data.api.model.response.templates

data class ViewSection (
	val sectionHeader : SectionHeader?,
	val sectionFooter : SectionFooter?,

	val id : String,
	val rows : List<Template>?
)
