/*
 * Template content with optional text, link and icon, each null when absent.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class QuestionaireTemplateContent(
    val text: String?,
    val link: String?,
    val icon: String?
)
