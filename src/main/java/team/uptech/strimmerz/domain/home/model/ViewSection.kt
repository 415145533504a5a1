/*
 * Optional header, footer and rows that make up one section.
 */
package team.uptech.strimmerz.domain.home.model

import team.uptech.strimmerz.domain.home.model.templates.Chat

data class ViewSection(val header: SectionHeader?,
                       val footer: SectionFooter?,
                       val rows: List<SectionsRowListItem>?) {

    /**
     * False when rows is null or empty; otherwise true if any row is a Chat.
     */
    fun hasChat(): Boolean {
        return rows?.any { it is Chat } ?: false
    }
}
