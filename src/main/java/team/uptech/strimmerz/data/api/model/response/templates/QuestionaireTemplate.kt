/*
 * Keeps non-null QuestionaireTemplateContent and passes id and type up to Template.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class QuestionaireTemplate(
    id: String,
    type: TemplateType,
    val content: QuestionaireTemplateContent
) : Template(id, type) {

}
