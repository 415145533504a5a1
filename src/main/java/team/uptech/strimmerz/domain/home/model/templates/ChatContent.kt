/*
 * Bundles chat background and text styling from SectionsRowListItem's nested types; both icon
 * strings may be null.
 */
package team.uptech.strimmerz.domain.home.model.templates

import team.uptech.strimmerz.domain.home.model.SectionsRowListItem

class ChatContent(
    val background: SectionsRowListItem.TemplateBackground,
    val textStyle: SectionsRowListItem.TextStyle,
    val openKeyboardIcon: String?,
    val submitIcon: String?
)
