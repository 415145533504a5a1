/*
 * Chat styling: a templates_parsing Background, not this package's Background, plus TextStyle and
 * optional icons.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class ChatTemplateContent(
    val background: team.uptech.strimmerz.data.templates_parsing.Background,
    val text: TextStyle,
    val openKeyboardIcon: String?,
    val submitIcon: String?
)
