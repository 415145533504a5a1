/*
 * Describes an in-show button: its text, optional font and link, and one visual State each for the
 * default, selected and unselected cases.
 */
package team.uptech.strimmerz.data.api.model.response.templates

class InShowButtonTemplate(
        id:String,
        templateType: TemplateType,
        val content: Content
) : Template(id, templateType){
    /**
     * Equality compares the State fields by reference, because State is not a data class.
     */
    data class Content(
        val default:State,
        val selected:State,
        val unselected: State,
        val font: String?,
        val text: String,
        val link: String?
        )

    class State(
        val background: Background,
        val text: Text
    )

    data class Background(
        val color: String?,
        val alpha: Float?,
        val asset: String?
    )

    data class Text(
        val color: String?,
        val font: String?
    )
}
