/*
 * A list row that carries footer content under the inherited id.
 */
package team.uptech.strimmerz.domain.home.model

class SectionFooter(id: String, val content: SectionFooterContent): SectionsRowListItem(id)
