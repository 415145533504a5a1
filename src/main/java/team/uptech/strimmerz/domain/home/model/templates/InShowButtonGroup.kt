package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class InShowButtonGroup(id: String, val content: InShowButtonGroupContent) : SectionsRowListItem(id) {
    /**
     * A group of button contents; both submitted and each button's state can change after
     * construction.
     */
    data class InShowButtonGroupContent(
        var submitted: Boolean,
        val buttons: List<InShowButton.Content>
    )
}
