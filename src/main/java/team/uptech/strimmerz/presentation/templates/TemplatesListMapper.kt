/*
 * Rebuilds a newly received list of page views so that interactive buttons keep the states they
 * had in the previous list. Each new view is matched to an old view by id. Old buttons and button
 * groups are gathered from all sections of that view, and each new row of the same kind copies
 * state from the old row with the same id. Views and sections are copied, but the content of
 * matched rows is changed in place.
 */
package team.uptech.strimmerz.presentation.templates

import team.uptech.strimmerz.domain.home.model.PageView
import team.uptech.strimmerz.domain.home.model.templates.InShowButton
import team.uptech.strimmerz.domain.home.model.templates.InShowButtonGroup

object TemplatesListMapper {

    // Carries the button states of matching views in the old list over to the new list
    fun map(oldList: List<PageView>, newList: List<PageView>): List<PageView> {

        return newList.map { newView ->
            val oldView = oldList.firstOrNull { it.id == newView.id }
            oldView?.let {
                val oldButtons = oldView.sections
                    .flatMap { it.rows ?: emptyList() }
                    .filterIsInstance<InShowButton>()
                val oldButtonsGroup = oldView.sections
                    .flatMap { it.rows ?: emptyList() }
                    .filterIsInstance<InShowButtonGroup>()
                val newSections = newView.sections.map { newSectionData ->
                    val newSectionRows = newSectionData.rows?.map { newRow ->
                        when (newRow) {
                            is InShowButton -> {
                                val oldButton = oldButtons.firstOrNull { it.id == newRow.id }
                                // Writes the old state into the new row's content object directly;
                                // the row itself is kept.
                                oldButton?.let { newRow.content.state = it.content.state}
                            }
                            is InShowButtonGroup -> {
                                val oldButtonsGroup = oldButtonsGroup.firstOrNull { it.id == newRow.id }
                                oldButtonsGroup?.let {
                                    newRow.content.submitted = oldButtonsGroup.content.submitted
                                    // Buttons are paired by position. For example, if the old
                                    // group had 2 buttons and the new group has 3, the third new
                                    // button falls back to DEFAULT.
                                    newRow.content.buttons.forEachIndexed { index, content ->
                                        content.state = oldButtonsGroup.content.buttons.getOrNull(index)?.state ?: InShowButton.ButtonState.DEFAULT
                                    }
                                }
                            }
                        }
                        // Rows of any other kind pass through untouched.
                        newRow
                    }
                    // A section whose rows are null keeps null rows.
                    newSectionData.copy(rows = newSectionRows)
                }
                newView.copy(sections = newSections)
            } ?: newView
        }
    }
}
