/*
 * Checks TemplatesListMapper.map(old, new), which carries in-show button state from previously
 * shown pages into freshly loaded ones. Also checks SectionsListDiffUtil, which decides which rows
 * are redrawn. The helpers build buttons that share one look, and a button's id doubles as its
 * text and as the vote parameter in its link. rows() flattens every section row of a single page.
 * No Android class is needed, so no Robolectric runner is used.
 */
package team.uptech.strimmerz.presentation.templates

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import team.uptech.strimmerz.domain.home.model.PageView
import team.uptech.strimmerz.domain.home.model.SectionHeader
import team.uptech.strimmerz.domain.home.model.SectionHeaderContent
import team.uptech.strimmerz.domain.home.model.SectionsRowListItem
import team.uptech.strimmerz.domain.home.model.ViewSection
import team.uptech.strimmerz.domain.home.model.templates.Editorial
import team.uptech.strimmerz.domain.home.model.templates.EditorialAssetType
import team.uptech.strimmerz.domain.home.model.templates.EditorialContent
import team.uptech.strimmerz.domain.home.model.templates.InShowButton
import team.uptech.strimmerz.domain.home.model.templates.InShowButton.ButtonState.DEFAULT
import team.uptech.strimmerz.domain.home.model.templates.InShowButton.ButtonState.SUBMITTED
import team.uptech.strimmerz.domain.home.model.templates.InShowButton.ButtonState.UNSELECTED
import team.uptech.strimmerz.domain.home.model.templates.InShowButtonGroup
import team.uptech.strimmerz.presentation.pageView
import team.uptech.strimmerz.presentation.templates.section_list.SectionsListDiffUtil

/** A reloaded page keeps what the user did to its in-show buttons; the list redraws only changed rows. */
class TemplatesListMapperTest {

    /**
     * One style is used for all three state slots of every button, so only the id, text and state
     * tell buttons apart.
     */
    private val look = InShowButton.State(InShowButton.Background("#000000", 1f, null), InShowButton.Text("#FFFFFF", "bold"))

    private fun content(text: String, state: InShowButton.ButtonState = DEFAULT) =
        InShowButton.Content(look, look, look, null, text, "https://streamapp.example/app/genericws?vote=$text", state)

    private fun button(id: String, state: InShowButton.ButtonState = DEFAULT) = InShowButton(id, content(id, state))

    private fun section(vararg rows: SectionsRowListItem) = ViewSection(null, null, rows.toList())

    /**
     * single() requires exactly one page, and rows!! requires every section to have rows.
     */
    private fun rows(page: List<PageView>) = page.single().sections.flatMap { it.rows!! }

    @Test
    fun buttonKeepsItsStateByIdEvenInAnotherSection() {
        val old = listOf(pageView("v1", listOf(section(button("b1", SUBMITTED)))))
        val new = listOf(pageView("v1", listOf(section(button("b2")), section(button("b1")))))
        val states = rows(TemplatesListMapper.map(old, new)).map { (it as InShowButton).id to it.content.state }
        assertEquals(listOf("b2" to DEFAULT, "b1" to SUBMITTED), states)
    }

    @Test
    fun groupKeepsItsSubmissionAndButtonStatesByPosition() {
        // The old group is submitted, with a SUBMITTED button and an UNSELECTED one. The new group
        // is not submitted and adds a third button marked SUBMITTED.
        val old = InShowButtonGroup("g1", InShowButtonGroup.InShowButtonGroupContent(true, listOf(content("a", SUBMITTED), content("b", UNSELECTED))))
        val new = InShowButtonGroup("g1", InShowButtonGroup.InShowButtonGroupContent(false,
            listOf(content("a"), content("b"), content("c", SUBMITTED))))
        val group = rows(TemplatesListMapper.map(listOf(pageView("v1", listOf(section(old)))), listOf(pageView("v1", listOf(section(new))))))
            .single() as InShowButtonGroup
        // The submitted flag of the old group wins. The first two states are copied by position,
        // and the third button, which has no old counterpart, ends up DEFAULT.
        assertTrue(group.content.submitted)
        assertEquals(listOf(SUBMITTED, UNSELECTED, DEFAULT), group.content.buttons.map { it.state })
    }

    @Test
    fun rowIsRedrawnWhenItsContentOrKindChangesAndAlwaysWhenItIsAVideo() {
        val video = Editorial("e1", EditorialContent("https://a.example/v.mp4", EditorialAssetType.VIDEO, null, null))
        val header = SectionHeader("b1", SectionHeaderContent("Vote", null))
        val old = listOf(button("b1"), button("b2"), video)
        val diff = SectionsListDiffUtil(old, listOf(button("b1"), button("b2", SUBMITTED), video, header))
        // Index 0 is an unchanged button, so its contents are the same. Index 1 changed its state,
        // so it is redrawn. The unchanged video at index 2 is still redrawn.
        assertTrue(diff.areContentsTheSame(0, 0))
        assertFalse(diff.areContentsTheSame(1, 1))
        assertFalse(diff.areContentsTheSame(2, 2))
        // The header reuses id b1, so it counts as the same item as button b1. Its contents differ
        // because its kind differs.
        assertTrue(diff.areItemsTheSame(0, 3))
        assertFalse(diff.areContentsTheSame(0, 3))
    }
}
