/*
 * A list row that carries header content under the inherited id.
 */
package team.uptech.strimmerz.domain.home.model

class SectionHeader(id: String, val content: SectionHeaderContent): SectionsRowListItem(id)
